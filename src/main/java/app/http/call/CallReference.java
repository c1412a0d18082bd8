package app.http.call;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import app.http.call.j_2;

public final class CallReference extends WeakReference {
    public final Object callData;

    public CallReference(j_2 referent, Object callData) {
        // Held weakly so the call can be garbage collected while callData stays reachable.
        super(referent);
        Intrinsics.checkNotNullParameter(referent, "referent");
        this.callData = callData;
    }
}
