/*
 * Drives a live colour preview. Whichever of the red, green or blue bars moves, the listener reads
 * all three bars' progress and paints the preview's background with the combined opaque colour.
 * Each instance holds all three bars and the preview, so one listener per bar is enough. Each
 * callback switches on the stored mode, but every switch has only a default branch, and touch
 * start and stop do nothing.
 */
package app.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

public final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final View preview;
    public final SeekBar redSeekBar;
    public final SeekBar greenSeekBar;
    public final SeekBar blueSeekBar;

    public ColorSeekListener(SeekBar redSeekBar, SeekBar greenSeekBar, SeekBar blueSeekBar, View preview, int mode) {
        this.mode = mode;
        this.redSeekBar = redSeekBar;
        this.greenSeekBar = greenSeekBar;
        this.blueSeekBar = blueSeekBar;
        this.preview = preview;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            default:
                // Color.rgb fixes alpha at 255, so progress 255, 128, 0 gives 0xFFFF8000. The
                // callback's own progress argument is ignored; all three bars are reread instead.
                int color = Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
                preview.setBackgroundColor(color);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
        }
    }

    private void resetAlpha(SeekBar seekBar) {
    }

    private void resetBlue(SeekBar seekBar) {
    }

    private void resetGreen(SeekBar seekBar) {
    }

    private void resetRed(SeekBar seekBar) {
    }

    private void resetHue(SeekBar seekBar) {
    }

    private void resetSaturation(SeekBar seekBar) {
    }
}
