package app.http.call;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final RealCall call;
    public final Callback responseCallback;
    public volatile AtomicInteger callCounter;

    public AsyncCall(RealCall call, Callback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.callCounter = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        // Thread is renamed for the duration of the call and the old name is restored in the outer
        // finally, so pool threads never keep this call's name.
        String thisName = "OkHttp " + this.call.originalRequest.url().redact();
        RealCall call = this.call;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(thisName);
        try {
            boolean responseReceived = false;
            try {
                Response response = call.getResponseWithInterceptorChain();
                // Set before the callback runs, so an IOException thrown by the callback itself is
                // only logged and never reported to onFailure as a failure of the call.
                responseReceived = true;
                this.responseCallback.onResponse(call, response);
            } catch (IOException e) {
                if (responseReceived) {
                    Platform platform = Platform.get();
                    String message = "Callback failure for " + RealCall.toLoggableString(call);
                    platform.log(message, Platform.INFO, e);
                } else {
                    this.responseCallback.onFailure(call, e);
                }
            } catch (Throwable t) {
                // Failure is reported to onFailure only if no response reached the callback; the
                // original throwable is then rethrown unchanged.
                call.cancel();
                if (!responseReceived) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    canceledException.addSuppressed(t);
                    this.responseCallback.onFailure(call, canceledException);
                }
                throw t;
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}
