/*
 * Holds a RealCall through a weak reference alongside a strongly held data object; a null referent
 * is rejected after construction.
 */
package app.http.call;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class CallReference extends WeakReference {
    public final Object callData;

    public CallReference(RealCall referent, Object callData) {
        super(referent);
        Intrinsics.checkNotNullParameter(referent, "referent");
        this.callData = callData;
    }
}
