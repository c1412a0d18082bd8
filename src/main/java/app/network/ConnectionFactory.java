package app.network;

import api.ClientOptions;
import api.Connection;
import api.ConnectionCallbacks;

import task.MatchScoreTask;

import android.content.Context;
import android.os.Looper;

import base.BaseClient;

/**
 * Subclasses build the Connection; the listener receives its connection callbacks.
 */
public abstract class ConnectionFactory extends BaseClient {
    public abstract Connection createClient(Context context, Looper looper, MatchScoreTask client, Object obj, ConnectionCallbacks listener, ClientOptions options);
}
