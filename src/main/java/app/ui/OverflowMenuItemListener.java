/*
 * Handles clicks in the CountOnMeActivity overflow popup by mapping each item id to one action.
 * The actions are announcing the winner, editing scores in a dialog, resetting scores, opening
 * settings, help or about, asking the server for the latest version, or closing the activity. It
 * returns true for every id it handles and false for any other.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.http.call.RealCall;

import task.MatchScoreTask;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupMenu;

import net.dorredex.konomi.AboutActivity;
import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.HelpActivity;
import net.dorredex.konomi.SettingsActivity;

import app.settings.SettingsHelper;

/** Handles the overflow menu item clicks. */
public final class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final CountOnMeActivity activity;

    public OverflowMenuItemListener(CountOnMeActivity countOnMeActivity) {
        this.activity = countOnMeActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CountOnMeActivity countOnMeActivity = this.activity;
        int itemId = menuItem.getItemId();
        // The same id that MenuHelpClickListener shows only for relay tournaments and enables only
        // once a side reaches maxScore.
        if (itemId == 2131230824) {
            System.out.println((Object) "Menu - Match Continue selected");
            countOnMeActivity.announceWinner();
            return true;
        }
        if (itemId == 2131230826) {
            // Score editing dialog: two pickers limited to 0..99 start at the current scores, the
            // swap button exchanges them, and the apply button commits them.
            View dialogView = countOnMeActivity.getLayoutInflater().inflate(2131361802, null);
            Dialog dialog = new AlertDialog.Builder(countOnMeActivity).setView(dialogView).setCancelable(false).create();
            View applyButton = (Button) dialogView.findViewById(2131230774);
            applyButton.setOnClickListener(new NavClickListener(1, dialog));
            View swapButton = (Button) dialogView.findViewById(2131230855);
            NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(2131230836);
            NumberPicker numberPicker2 = (NumberPicker) dialogView.findViewById(2131230837);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(99);
            numberPicker.setValue(countOnMeActivity.scoreA);
            numberPicker2.setMinValue(0);
            numberPicker2.setMaxValue(99);
            numberPicker2.setValue(countOnMeActivity.scoreB);
            // Swap exchanges the activity's scores and both picker values in one step.
            swapButton.setOnClickListener(new TeamColorClickListener(countOnMeActivity, numberPicker, numberPicker2, 4));
            // Apply copies both picker values into scoreA and scoreB, clears the last scoring
            // side, refreshes the display and dismisses the dialog.
            applyButton.setOnClickListener(new DialogActionListener(countOnMeActivity, numberPicker, numberPicker2, dialog, 0));
            dialog.show();
            return true;
        }
        if (itemId == 2131230825) {
            // Both scores are zeroed before updateScoreDisplay runs with the "reset2" key, so the
            // refreshed display shows 0 to 0.
            countOnMeActivity.scoreA = 0;
            countOnMeActivity.scoreB = 0;
            countOnMeActivity.updateScoreDisplay("reset2");
            return true;
        }
        if (itemId == 2131230827) {
            countOnMeActivity.startActivity(new Intent(countOnMeActivity, (Class<?>) SettingsActivity.class));
            return true;
        }
        if (itemId == 2131230823) {
            countOnMeActivity.startActivity(new Intent(countOnMeActivity, (Class<?>) HelpActivity.class));
            return true;
        }
        if (itemId == 2131230821) {
            countOnMeActivity.startActivity(new Intent(countOnMeActivity, (Class<?>) AboutActivity.class));
            return true;
        }
        if (itemId == 2131230828) {
            // Asks the server for the latest version.
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            // The version URL passes through SettingsHelper.serverUrl first. The enqueued call
            // reports to a MatchScoreTask built with the activity twice and an empty string.
            requestBuilder.url(SettingsHelper.serverUrl("https://app.example/api/version.json"));
            Request request = requestBuilder.build();
            new RealCall(client, request).enqueue(new MatchScoreTask(16, countOnMeActivity, countOnMeActivity, ""));
            return true;
        }
        if (itemId == 2131230822) {
            countOnMeActivity.finish();
            return true;
        }
        // Unhandled ids return false, leaving them to the menu's default handling.
        return false;
    }
}
