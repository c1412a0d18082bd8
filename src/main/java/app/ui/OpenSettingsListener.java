/*
 * Dialog button listener that starts the device's system settings screen from a CountOnMeActivity,
 * whichever button index it receives.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import net.dorredex.konomi.CountOnMeActivity;

/** Opens the Android settings UI. */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final CountOnMeActivity activity;

    public OpenSettingsListener(CountOnMeActivity countOnMeActivity) {
        this.activity = countOnMeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        try {
            context.startActivity(new Intent("android.settings.SETTINGS"));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "Unable to open settings", 0).show();
        }
    }
}
