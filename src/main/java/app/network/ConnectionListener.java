package app.network;

import api.Connection;

/**
 * A Connection that also gets a completion callback.
 */
public interface ConnectionListener extends Connection {
    void onComplete();
}
