/*
 * Dialog for picking a team colour with red, green and blue seek bars. The constructor inflates
 * the layout and sizes the window. It then gives each bar its own ColorSeekListener over the same
 * three bars and preview, so moving any bar repaints the preview with the combined colour. The
 * confirm button gets a DialogActionListener over the three bars and this dialog. The
 * SettingsCallback is kept in a public field for code that holds the dialog.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;

import app.ui.DialogActionListener;
import app.ui.SettingsCallback;

import net.dorredex.konomi.R;
import net.dorredex.konomi.SettingsActivity;

public final class TeamColorDialog extends Dialog {

    public final SettingsCallback callback;

    public TeamColorDialog(SettingsActivity context, SettingsCallback callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_team_color);
        Window window = getWindow();
        if (window != null) {
            // Width is 80% of the screen width truncated to int, so 1080 px gives 864. -2 is
            // WRAP_CONTENT, so the height fits the content. Sizing is skipped when there is no
            // window.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), -2);
        }
        View previewView = findViewById(R.id.teamColorPreview);
        SeekBar redSeekBar = (SeekBar) findViewById(R.id.teamColorRedSeekBar);
        SeekBar greenSeekBar = (SeekBar) findViewById(R.id.teamColorGreenSeekBar);
        SeekBar blueSeekBar = (SeekBar) findViewById(R.id.teamColorBlueSeekBar);
        Button confirmButton = (Button) findViewById(R.id.teamColorConfirmButton);
        // Modes 0, 1 and 2 go to red, green and blue, though ColorSeekListener treats every mode
        // the same.
        redSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(redSeekBar, greenSeekBar, blueSeekBar, previewView, 0));
        greenSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(redSeekBar, greenSeekBar, blueSeekBar, previewView, 1));
        blueSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(redSeekBar, greenSeekBar, blueSeekBar, previewView, 2));
        confirmButton.setOnClickListener(new DialogActionListener(redSeekBar, greenSeekBar, blueSeekBar, this, 1));
    }
}
