package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import app.callbacks.CallbackRunnable;

public abstract class FullscreenActivity extends ComponentActivity {
    /** Hides the status and navigation bars in sticky immersive mode. */
    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers a back press callback bound to this activity's lifecycle.
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        CallbackRunnable callbackRunnable = new CallbackRunnable(1, this);
        Intrinsics.checkNotNullParameter(dispatcher, "<this>");
        // If the lifecycle is already destroyed, nothing is registered and the callback never
        // runs.
        dispatcher.addCallback(this, callbackRunnable);
    }
}
