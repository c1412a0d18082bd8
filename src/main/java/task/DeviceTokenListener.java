/*
 * Runs when the messaging-token lookup finishes. On success it posts the device name and token as
 * JSON to the server's register endpoint, using a new OkHttpClient. The reply goes to
 * MatchScoreTask with kind 7, which falls to that class's default branch and posts the
 * registration outcome to the main thread.
 */
package task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import net.dorredex.konomi.SettingsActivity;

import app.http.call.RealCall;
import app.settings.SettingsHelper;

/** Registers the device's messaging token under its name with the tournament server. */
public final class DeviceTokenListener implements OnCompleteListener<String> {
    public final SettingsActivity activity;
    public final String deviceName;

    public DeviceTokenListener(SettingsActivity settingsActivity, String deviceName) {
        this.activity = settingsActivity;
        this.deviceName = deviceName;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        // Without a token nothing is registered.
        if (!task.isSuccessful()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("device_common_name", this.deviceName);
            // getResult is read only after isSuccessful, so it holds the token.
            json.put("token", task.getResult());
            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
            Request request = new Request.Builder()
                    .url(SettingsHelper.serverUrl("https://scoreboard.example/tools/register_device"))
                    .post(body)
                    .build();
            // enqueue returns at once, and the reply arrives on one of the client's dispatcher
            // threads. The empty match id is only used by MatchScoreTask's kind 9.
            new RealCall(new OkHttpClient(), request).enqueue(new MatchScoreTask(7, null, this.activity, ""));
        } catch (JSONException e) {
            // Any JSONException escapes onComplete as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
