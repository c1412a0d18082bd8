/*
 * Runnable that tells the user a newer version exists. It shows a toast naming the version, then a
 * non-cancelable dialog. The Update Now button hands the link to UpdateClickListener, and the
 * Later button only closes the dialog.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/** Display the available update dialog to the user. */
public final class UpdateAvailableRunnable implements Runnable {
    public final Context context;
    public final FullscreenActivity activity;
    public final String link;
    public final String version;

    public UpdateAvailableRunnable(Context context, String str, FullscreenActivity fullscreenActivity, String str2) {
        this.context = context;
        this.version = str;
        this.activity = fullscreenActivity;
        this.link = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        FullscreenActivity fullscreenActivity = this.activity;
        Toast.makeText(context, "New Update Version " + this.version, 0).show();
        String str = this.link;
        // A null link throws here, after the toast has already appeared and before any dialog is
        // shown.
        Intrinsics.checkNotNull(str);
        new AlertDialog.Builder(context).setTitle("Update Available").setMessage("A new version is available. Please update to continue.").setCancelable(false).setPositiveButton("Update Now", new UpdateClickListener(fullscreenActivity, context, str)).setNegativeButton("Later", null).show();
    }
}
