/*
 * Popup menu dismiss listener that returns a CountOnMeActivity to fullscreen by calling
 * hideSystemUi each time the menu closes, whether an item was chosen or the menu was cancelled.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.PopupMenu;

import net.dorredex.konomi.CountOnMeActivity;

/** Hide the system UI after dismissing the menu. */
public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final CountOnMeActivity activity;

    public MenuDismissListener(CountOnMeActivity countOnMeActivity) {
        this.activity = countOnMeActivity;
    }

    @Override // android.widget.PopupMenu.OnDismissListener
    public final void onDismiss(PopupMenu popupMenu) {
        FullscreenActivity fullscreenActivity = this.activity;
        Intrinsics.checkNotNullParameter(fullscreenActivity, "this$0");
        fullscreenActivity.hideSystemUi();
    }
}
