/*
 * Click listener whose kind picks one of five actions. Kinds 0 to 3 open the SettingsActivity
 * color dialog for the team 1 or team 2 background or font color, passing the swatch view and its
 * hex label. Any other kind swaps the two scores of a CountOnMeActivity and mirrors them in the
 * score dialog's pickers. For kinds 0 to 3, firstView and secondView must be the swatch and a
 * TextView; otherwise they must be the two NumberPickers.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.SettingsActivity;

/** Opens the color picker for a team setting, or swaps the two scores in the score dialog. */
public final class TeamColorClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick the team 1 and team 2 background color, 2 and 3 pick the team 1 and team 2 font
     * color, and anything else selects the score swap.
     */
    public final int kind;
    public final FullscreenActivity activity;
    public final View firstView;
    public final View secondView;

    public TeamColorClickListener(FullscreenActivity fullscreenActivity, View view, View view2, int i) {
        this.kind = i;
        this.activity = fullscreenActivity;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.firstView;
        FullscreenActivity fullscreenActivity = this.activity;
        View view3 = this.secondView;
        switch (this.kind) {
            case 0:
                int i = SettingsActivity.DEFAULT_SELECTION;
                SettingsActivity settingsActivity = (SettingsActivity) fullscreenActivity;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Both views are checked for null, so a missing swatch or label fails here with a
                // NullPointerException rather than inside the dialog.
                Intrinsics.checkNotNull(view2);
                TextView textView = (TextView) view3;
                Intrinsics.checkNotNull(textView);
                // The first argument is the preference key handed to the dialog; kinds 0 to 3
                // differ only in this key.
                settingsActivity.showConfirmDialog("team_1_background_color", view2, textView);
                break;
            case 1:
                int i2 = SettingsActivity.DEFAULT_SELECTION;
                SettingsActivity settingsActivity2 = (SettingsActivity) fullscreenActivity;
                Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
                Intrinsics.checkNotNull(view2);
                TextView textView2 = (TextView) view3;
                Intrinsics.checkNotNull(textView2);
                settingsActivity2.showConfirmDialog("team_2_background_color", view2, textView2);
                break;
            case 2:
                int i3 = SettingsActivity.DEFAULT_SELECTION;
                SettingsActivity settingsActivity3 = (SettingsActivity) fullscreenActivity;
                Intrinsics.checkNotNullParameter(settingsActivity3, "this$0");
                Intrinsics.checkNotNull(view2);
                TextView textView3 = (TextView) view3;
                Intrinsics.checkNotNull(textView3);
                settingsActivity3.showConfirmDialog("team_1_font_color", view2, textView3);
                break;
            case 3:
                int i4 = SettingsActivity.DEFAULT_SELECTION;
                SettingsActivity settingsActivity4 = (SettingsActivity) fullscreenActivity;
                Intrinsics.checkNotNullParameter(settingsActivity4, "this$0");
                Intrinsics.checkNotNull(view2);
                TextView textView4 = (TextView) view3;
                Intrinsics.checkNotNull(textView4);
                settingsActivity4.showConfirmDialog("team_2_font_color", view2, textView4);
                break;
            default:
                CountOnMeActivity countOnMeActivity = (CountOnMeActivity) fullscreenActivity;
                // The old values are held in locals before either field is overwritten. With
                // scoreA 5 and scoreB 3, the fields become 3 and 5, and the first and second
                // pickers show 3 and 5.
                int i6 = countOnMeActivity.scoreA;
                int i7 = countOnMeActivity.scoreB;
                countOnMeActivity.scoreA = i7;
                // The activity's scores change here at once, not only when the dialog's apply
                // button is pressed.
                countOnMeActivity.scoreB = i6;
                ((NumberPicker) view2).setValue(i7);
                ((NumberPicker) view3).setValue(countOnMeActivity.scoreB);
                break;
        }
    }
}
