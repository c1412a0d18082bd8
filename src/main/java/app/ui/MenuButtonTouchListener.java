/*
 * Touch listener that makes one of CountOnMeActivity's buttons fully opaque while a finger is
 * down, and half transparent again when the touch ends or is cancelled. Kind 0 drives the menu
 * button and any other kind drives the floating help button. It never consumes the event, so the
 * button's own click handling still runs.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;

import net.dorredex.konomi.CountOnMeActivity;

/** Highlights the menu or help button while it is pressed. */
public final class MenuButtonTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CountOnMeActivity activity;

    public MenuButtonTouchListener(CountOnMeActivity countOnMeActivity, int i) {
        this.kind = i;
        this.activity = countOnMeActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                CountOnMeActivity countOnMeActivity = this.activity;
                Intrinsics.checkNotNullParameter(countOnMeActivity, "this$0");
                // Action 0 is ACTION_DOWN. Both 1 (ACTION_UP) and 3 (ACTION_CANCEL) restore the
                // dim state, so a cancelled touch does not leave the button lit. Move events
                // change nothing.
                int action = motionEvent.getAction();
                if (action == 0) {
                    View menuButton = countOnMeActivity.menuButton;
                    // menuButton is late-initialized, so a touch arriving before it is assigned
                    // throws.
                    if (menuButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                        throw null;
                    }
                    menuButton.setAlpha(1.0f);
                } else if (action == 1 || action == 3) {
                    View menuButton2 = countOnMeActivity.menuButton;
                    if (menuButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                        throw null;
                    }
                    menuButton2.setAlpha(0.5f);
                }
                break;
            default:
                CountOnMeActivity countOnMeActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(countOnMeActivity2, "this$0");
                int action2 = motionEvent.getAction();
                if (action2 == 0) {
                    View helpButton = countOnMeActivity2.floatingHelpButton;
                    if (helpButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("floatingHelpButton");
                        throw null;
                    }
                    helpButton.setAlpha(1.0f);
                } else if (action2 == 1 || action2 == 3) {
                    View helpButton2 = countOnMeActivity2.floatingHelpButton;
                    if (helpButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("floatingHelpButton");
                        throw null;
                    }
                    helpButton2.setAlpha(0.5f);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // the tap.
        return false;
    }
}
