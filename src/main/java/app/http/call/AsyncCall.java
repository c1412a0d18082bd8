package app.http.call;

import j1.u;

import app.http.call.j_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final j_2 call;
    public final j1.d_2 responseCallback;
    public volatile AtomicInteger callCounter;

    public AsyncCall(j_2 call, j1.d_2 responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.callCounter = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        // Thread is renamed for the duration of the call and the old name is restored in the outer
        // finally, so pool threads never keep this call's name.
        String thisName = "OkHttp " + ((j1.o) this.call.b.c).f();
        j_2 call = this.call;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(thisName);
        try {
            call.d.h();
            boolean responseReceived = false;
            try {
                u response = call.g();
                // Set before the callback runs, so an IOException thrown by the callback itself is
                // only logged and never reported to b() as a failure of the call.
                responseReceived = true;
                this.responseCallback.a(call, response);
            } catch (IOException e) {
                if (responseReceived) {
                    r1.n_2 platform = r1.n_2.a;
                    String message = "Callback failure for " + j_2.a(call);
                    platform.getClass();
                    r1.n_2.i(message, 4, e);
                } else {
                    this.responseCallback.b(call, e);
                }
            } catch (Throwable t) {
                // Failure is reported to b() only if no response reached the callback; the
                // original throwable is then rethrown unchanged.
                call.d();
                if (!responseReceived) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    b0.a_2.a(canceledException, t);
                    this.responseCallback.b(call, canceledException);
                }
                throw t;
            } finally {
                // Runs whether the call returned, failed or threw.
                call.a.a.g(this);
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}
