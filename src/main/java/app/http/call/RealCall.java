package app.http.call;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

/**
 * One request of the app. OkHttp does the network work through delegate; enqueue runs the call as
 * an AsyncCall on a worker thread of the client's dispatcher.
 */
public final class RealCall implements Call {
    public final OkHttpClient client;
    public final Request originalRequest;
    public final Call delegate;

    public RealCall(OkHttpClient client, Request originalRequest) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.delegate = client.newCall(originalRequest);
    }

    /** The call for logs, with the URL redacted. */
    public static String toLoggableString(RealCall call) {
        return (call.isCanceled() ? "canceled " : "") + "call to " + call.originalRequest.url().redact();
    }

    /** Sends the request through the client's interceptors and network. */
    public Response getResponseWithInterceptorChain() throws IOException {
        return this.delegate.execute();
    }

    @Override
    public Request request() {
        return this.originalRequest;
    }

    @Override
    public Response execute() throws IOException {
        return getResponseWithInterceptorChain();
    }

    @Override
    public void enqueue(Callback responseCallback) {
        this.client.dispatcher().executorService().execute(new AsyncCall(this, responseCallback));
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public Call clone() {
        return new RealCall(this.client, this.originalRequest);
    }
}
