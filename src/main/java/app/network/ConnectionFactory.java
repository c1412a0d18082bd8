/*
 * Abstract Play services client builder whose subclasses construct the API client from a context,
 * a looper, client settings, an untyped extra object and the connection and failure callbacks.
 */
package app.network;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Looper;


public abstract class ConnectionFactory extends Api.BaseClientBuilder {
    /**
     * Go by the types: client holds the ClientSettings, listener the connection callbacks and
     * options the connection-failure listener.
     */
    public abstract Api.Client createClient(Context context, Looper looper, ClientSettings client, Object obj, GoogleApiClient.ConnectionCallbacks listener, GoogleApiClient.OnConnectionFailedListener options);
}
