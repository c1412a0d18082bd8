/*
 * Click listener for the main screen's navigation buttons, where the kind chosen at construction
 * decides which activity the MainActivity starts. Kind 0 opens the scoreboard, 1 settings, 2 news
 * and 3 help, and any other value opens the about screen. Each click starts a new activity on top
 * of the main one; nothing is finished and no result is expected back.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import net.dorredex.konomi.AboutActivity;
import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.HelpActivity;
import net.dorredex.konomi.MainActivity;
import net.dorredex.konomi.NewsActivity;
import net.dorredex.konomi.SettingsActivity;

/** On click listeners for navigation in the main activity. */
public final class MainNavListener implements View.OnClickListener {
    /**
     * Selects the target screen; every value above 3 opens AboutActivity.
     */
    public final int kind;
    public final MainActivity activity;

    public MainNavListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.unusedFlag;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent = new Intent(mainActivity, (Class<?>) CountOnMeActivity.class);
                // Only kind 0 adds the RESET_SCORES extra, set to true, for CountOnMeActivity to
                // read when it starts.
                intent.putExtra("RESET_SCORES", true);
                mainActivity.startActivity(intent);
                break;
            case 1:
                int i2 = MainActivity.unusedFlag;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SettingsActivity.class));
                break;
            case 2:
                int i3 = MainActivity.unusedFlag;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) NewsActivity.class));
                break;
            case 3:
                int i4 = MainActivity.unusedFlag;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) HelpActivity.class));
                break;
            default:
                int i5 = MainActivity.unusedFlag;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) AboutActivity.class));
                break;
        }
    }
}
