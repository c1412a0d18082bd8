/*
 * Click listener whose kind picks what a back or close button does. Kinds 0, 2, 3 and any other
 * value pass a back press to the dispatcher of the about, help, news or settings screen. Kind 1
 * dismisses an AlertDialog. The target must be of the class the kind expects, or the cast throws.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import net.dorredex.konomi.AboutActivity;
import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.HelpActivity;
import net.dorredex.konomi.NewsActivity;
import net.dorredex.konomi.SettingsActivity;

/** Handles back button clicks on several screens and closes a dialog. */
public final class NavClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public NavClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i = AboutActivity.unusedFlag;
                ((AboutActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ((AlertDialog) obj).dismiss();
                break;
            case 2:
                int i3 = HelpActivity.unusedFlag;
                HelpActivity helpActivity = (HelpActivity) obj;
                Intrinsics.checkNotNullParameter(helpActivity, "this$0");
                helpActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 3:
                int i4 = NewsActivity.unusedFlag;
                ((NewsActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                int i5 = SettingsActivity.DEFAULT_SELECTION;
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
