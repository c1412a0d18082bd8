package gesture;

import app.settings.SettingsHelper;

/**
 * Posted 800 ms after a remote's release (1 JX-05, 2 Beauty-R1, 3 MUZHTEN): ends the multi-tap
 * count, so the next press starts a new gesture.
 */
public final class GestureTimeoutTask implements Runnable {
    public final int kind;

    public GestureTimeoutTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsHelper.tapCount = 0;
        SettingsHelper.lastTapTime = 0L;
    }
}
