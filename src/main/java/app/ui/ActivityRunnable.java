/*
 * Runnable whose kind picks one of two follow-ups for a FullscreenActivity. Kind 0 treats the
 * activity as a CountOnMeActivity and either announces a score or reloads the match settings and
 * refreshes the score display. Any other kind treats it as a SettingsActivity and shows a success
 * toast when the flag is set. The kind must match the activity's real class, or the cast throws
 * ClassCastException.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.SettingsActivity;

/** Continues the match after the settings load, or reports the device registration. */
public final class ActivityRunnable implements Runnable {
    /**
     * 0 selects the CountOnMeActivity branch; every other value selects the SettingsActivity
     * branch.
     */
    public final int kind;
    public final boolean flag;
    public final FullscreenActivity activity;

    public ActivityRunnable(boolean z, FullscreenActivity fullscreenActivity, int i) {
        this.kind = i;
        this.flag = z;
        this.activity = fullscreenActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        FullscreenActivity fullscreenActivity = this.activity;
        switch (this.kind) {
            case 0:
                CountOnMeActivity countOnMeActivity = (CountOnMeActivity) fullscreenActivity;
                Intrinsics.checkNotNullParameter(countOnMeActivity, "this$0");
                // A true flag only announces and returns, so the settings reload below is skipped.
                if (z) {
                    countOnMeActivity.announceScore("pertandingan_grup_selesai2");
                    return;
                }
                // Settings are loaded before the team names are read into the message. The message
                // stays empty unless the match was started from a redirect; for example, teams A
                // and B give "Lanjut Pertandingan A, lawan B".
                countOnMeActivity.loadMatchSettings();
                String str = "";
                if (countOnMeActivity.startedFromRedirect) {
                    str = "Lanjut Pertandingan " + countOnMeActivity.team1Name + ", lawan " + countOnMeActivity.team2Name;
                }
                System.out.println((Object) str);
                countOnMeActivity.updateScoreDisplay(str);
                return;
            default:
                int i2 = SettingsActivity.DEFAULT_SELECTION;
                SettingsActivity settingsActivity = (SettingsActivity) fullscreenActivity;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // A false flag does nothing in this branch.
                if (z) {
                    Toast.makeText(settingsActivity, "Register Phone Device Success", 0).show();
                    break;
                }
                break;
        }
    }
}
