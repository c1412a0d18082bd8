package net.dorredex.konomi;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared steps of the Robolectric tests. */
final class TestSupport {
    private TestSupport() {
    }

    /** Lets MediaPlayer.create load the app's placeholder sounds. */
    static void prepareMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("KonomiSettings", 0);
    }

    /** Runs the main looper until the condition holds, while OkHttp's worker threads answer. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 5 s");
        }
    }

    /** A one-finger event from the named input device (null: the touchscreen). */
    static MotionEvent touch(int action, float x, float y, String device) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        if (device != null) {
            InputDevice inputDevice = ShadowInputDevice.makeInputDeviceNamed(device);
            shadowOf(event).setDevice(inputDevice);
        }
        return event;
    }
}
