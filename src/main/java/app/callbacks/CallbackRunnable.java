package app.callbacks;

import androidx.activity.OnBackPressedCallback;

import app.ui.FullscreenActivity;

/** The back action of every screen: the system back and each back arrow close the screen. */
public final class CallbackRunnable extends OnBackPressedCallback {
    /**
     * 1 closes the activity.
     */
    public final int kind;
    public final FullscreenActivity activity;

    public CallbackRunnable(int i, FullscreenActivity fullscreenActivity) {
        super(true);
        this.kind = i;
        this.activity = fullscreenActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.finish();
    }
}
