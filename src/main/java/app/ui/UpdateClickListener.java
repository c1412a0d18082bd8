/*
 * Opens the stored link when the dialog button it is attached to is clicked. An ACTION_VIEW intent
 * lets the system choose an app that can show the URI.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Update Now" opens the update link. */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final FullscreenActivity activity;
    public final Context context;
    public final String link;

    public UpdateClickListener(FullscreenActivity fullscreenActivity, Context context, String link) {
        this.activity = fullscreenActivity;
        this.context = context;
        this.link = link;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Uri.parse does not check the link, and if no installed app can view it, startActivity
        // throws ActivityNotFoundException.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
    }
}
