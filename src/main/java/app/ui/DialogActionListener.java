/*
 * Click listener whose kind selects one of two dialog confirm actions. Kind 0 copies two
 * NumberPicker values into a CountOnMeActivity's scores and refreshes its display. Any other kind
 * builds an RGB color from three SeekBars, saves it through the TeamColorDialog's
 * SettingsCallback, and updates the swatch and hex label. In both cases the dialog is dismissed
 * only after the new values are applied.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.SettingsActivity;

import app.settings.SettingsHelper;
import app.settings.TeamColorDialog;

/** Applies the scores from the score dialog or the color picked in the color dialog. */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 0 this is the CountOnMeActivity; otherwise it is the red SeekBar, with secondView
     * and thirdView holding green and blue.
     */
    public final KeyEvent.Callback firstView;
    public final View secondView;
    public final View thirdView;
    public final Dialog dialog;

    public DialogActionListener(KeyEvent.Callback callback, View view, View view2, Dialog dialog, int i) {
        this.kind = i;
        this.firstView = callback;
        this.secondView = view;
        this.thirdView = view2;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.thirdView;
        View view3 = this.secondView;
        KeyEvent.Callback callback = this.firstView;
        Dialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                CountOnMeActivity countOnMeActivity = (CountOnMeActivity) callback;
                Intrinsics.checkNotNullParameter(countOnMeActivity, "this$0");
                countOnMeActivity.scoreA = ((NumberPicker) view3).getValue();
                countOnMeActivity.scoreB = ((NumberPicker) view2).getValue();
                // Clears the last scoring side so that, after a manual edit, neither side is
                // recorded as having scored the latest point.
                countOnMeActivity.lastScoringSide = "";
                countOnMeActivity.updateScoreDisplay("set_skor2");
                ((AlertDialog) dialog).dismiss();
                return;
            default:
                TeamColorDialog teamColorDialog = (TeamColorDialog) dialog;
                Intrinsics.checkNotNullParameter(teamColorDialog, "this$0");
                // Color.rgb sets full alpha, so progress values 255, 128 and 0 give 0xFFFF8000.
                Integer color = Color.rgb(((SeekBar) callback).getProgress(), ((SeekBar) view3).getProgress(),
                        ((SeekBar) view2).getProgress());
                SettingsCallback colorSetting = teamColorDialog.callback;
                colorSetting.getClass();
                int colorValue = color.intValue();
                // Saved as an Integer preference under the key the callback carries; the swatch is
                // repainted with the same value right after.
                SettingsHelper.setPreference(colorSetting.context, colorSetting.key, Integer.valueOf(colorValue));
                colorSetting.colorView.setBackgroundColor(colorValue);
                int i3 = SettingsActivity.DEFAULT_SELECTION;
                // Masking drops the alpha byte so the label shows exactly six hex digits:
                // 0xFFFF8000 becomes "#FF8000".
                String str = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(colorValue & 0xffffff)}, 1));
                TextView textView = colorSetting.hexText;
                textView.setText(str);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                teamColorDialog.dismiss();
                return;
        }
    }
}
