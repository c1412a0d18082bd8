/*
 * A Play services API client that also exposes a no-argument completion callback.
 */
package app.network;

import com.google.android.gms.common.api.Api;

public interface ConnectionListener extends Api.Client {
    void onComplete();
}
