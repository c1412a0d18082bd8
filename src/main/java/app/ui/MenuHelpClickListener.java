/*
 * Click listener on a CountOnMeActivity with two kinds. Kind 0 builds and shows the overflow
 * PopupMenu anchored on the menu button. Any other kind shows the floating help dialog while
 * playing a sound and speaking the translated help text. Item clicks in the popup go to
 * OverflowMenuItemListener and its dismissal goes to MenuDismissListener. The help dialog is
 * closed by its button through ContactClickListener kind 0.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import net.dorredex.konomi.CountOnMeActivity;

import app.compat.PlatformCompat;

import localization.Translator;

/** Opens the overflow menu or shows the floating help dialog. */
public final class MenuHelpClickListener implements View.OnClickListener {
    public final int kind;
    public final CountOnMeActivity activity;

    public MenuHelpClickListener(CountOnMeActivity countOnMeActivity, int i) {
        this.kind = i;
        this.activity = countOnMeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CountOnMeActivity countOnMeActivity = this.activity;
        switch (this.kind) {
            case 0:
                ImageButton imageButton = countOnMeActivity.menuButton;
                if (imageButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                    throw null;
                }
                PopupMenu popupMenu = new PopupMenu(countOnMeActivity, imageButton);
                popupMenu.getMenuInflater().inflate(2131427328, popupMenu.getMenu());
                MenuItem finishItem = popupMenu.getMenu().findItem(2131230824);
                // The finish item appears only in a relay tournament and is enabled once either
                // side has reached maxScore. For example, with maxScore 21, a score of 21 to 15
                // enables it, while 20 to 19 leaves it greyed out.
                finishItem.setVisible(countOnMeActivity.isRelayTournament);
                finishItem.setEnabled(countOnMeActivity.scoreA >= countOnMeActivity.maxScore || countOnMeActivity.scoreB >= countOnMeActivity.maxScore);
                popupMenu.setOnMenuItemClickListener(new OverflowMenuItemListener(countOnMeActivity));
                // Restores fullscreen whenever the popup closes.
                popupMenu.setOnDismissListener(new MenuDismissListener(countOnMeActivity));
                popupMenu.show();
                break;
            default:
                View dialogView = LayoutInflater.from(countOnMeActivity).inflate(2131361803, null);
                TextView textView = (TextView) dialogView.findViewById(2131230829);
                View gotItButton = (Button) dialogView.findViewById(2131230773);
                String string = countOnMeActivity.getString(2131623986);
                // On API 24 and above the compat helper is used; older versions fall back to the
                // single-argument Html.fromHtml.
                textView.setText(Build.VERSION.SDK_INT >= 24 ? PlatformCompat.fromHtml(string) : Html.fromHtml(string));
                // The dialog is not cancelable, so back presses and outside taps leave it open and
                // only its button closes it.
                Dialog dialog = new AlertDialog.Builder(countOnMeActivity).setView(dialogView).setCancelable(false).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    // Color 0 is fully transparent, so the inflated layout draws its own
                    // background without a window frame behind it.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                // "Got it" stops speech, plays the second sound and dismisses the dialog.
                gotItButton.setOnClickListener(new ContactClickListener(countOnMeActivity, dialog, 0));
                MediaPlayer mediaPlayer = countOnMeActivity.scoreUpSoundTeamA;
                // scoreUpSoundTeamA is late-initialized; reaching this point before it is assigned
                // throws before the dialog is shown.
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scoreUpSoundTeamA");
                    throw null;
                }
                mediaPlayer.start();
                String helpText = Translator.translate("dict1.floating_help_text2");
                TextToSpeech textToSpeech = countOnMeActivity.textToSpeech;
                if (textToSpeech != null) {
                    // Queue mode 0 is QUEUE_FLUSH, so any speech already playing or queued is
                    // dropped in favour of the help text. With no engine the text is not spoken,
                    // but the dialog still opens.
                    textToSpeech.speak(helpText, 0, null, null);
                }
                dialog.show();
                break;
        }
    }
}
