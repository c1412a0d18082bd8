package app.ui;

import a.A_2;
import a.x_2;
import a.y_2;
import a.z_2;

import android.os.Bundle;

import androidx.lifecycle.u;

import app.callbacks.CallbackRunnable;

public abstract class FullscreenActivity extends a.m_2 {
    /** Hides the status and navigation bars in sticky immersive mode. */
    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers a back press callback bound to this activity's lifecycle.
        z_2 dispatcher = f();
        CallbackRunnable callbackRunnable = new CallbackRunnable(1, this);
        X0.d_2.e(dispatcher, "<this>");
        A_2 backCallback = new A_2(callbackRunnable);
        u lifecycle = b();
        // If the lifecycle is already destroyed, nothing is registered and the callback never
        // runs.
        if (lifecycle.c == androidx.lifecycle.n_2.DESTROYED) {
            return;
        }
        x_2 lifecycleCancellable = new x_2(dispatcher, lifecycle, backCallback);
        backCallback.b.add(lifecycleCancellable);
        // The callback is added to its own cancel list before the dispatcher is updated.
        dispatcher.d();
        backCallback.c = new y_2(dispatcher, 0);
    }
}
