package task;

import android.content.pm.PackageManager;

import java.io.IOException;

import kotlin.jvm.internal.Ref;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SettingsHelper;
import app.ui.ActivityRunnable;
import app.ui.FullscreenActivity;
import app.ui.UpdateAvailableRunnable;

/** Handles the tournament server's replies on the score and settings screens. */
public final class MatchScoreTask implements Callback {
    /**
     * 9 is the reply to posted scores (flags holds whether a winner was posted), 16 the version
     * reply, and any other value the reply to a device registration.
     */
    public final int kind;
    public final Object flags;
    public final FullscreenActivity activity;
    public final String matchId;

    public MatchScoreTask(int i, Object flags, FullscreenActivity fullscreenActivity, String matchId) {
        this.kind = i;
        this.flags = flags;
        this.activity = fullscreenActivity;
        this.matchId = matchId;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        // A failed request shows nothing; the next score change posts again.
        System.out.println("Request failed: " + e);
    }

    /** A reply that can't be read is thrown as an IOException, which AsyncCall logs. */
    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            switch (this.kind) {
                case 9:
                    // Only a posted winner gets the next match, or the news that the group is over.
                    if (((Ref.BooleanRef) this.flags).element && response.isSuccessful()) {
                        JSONObject reply = new JSONObject(body);
                        boolean groupFinished = reply.optBoolean("group_finished");
                        if (!groupFinished) {
                            SettingsHelper.saveSettingsFromJson(this.activity, reply.getJSONObject("next_match"));
                        }
                        SettingsHelper.mainHandler.post(new ActivityRunnable(groupFinished, this.activity, 0));
                    }
                    System.out.println("Match " + this.matchId + " posted: " + response.code());
                    break;
                case 16:
                    JSONObject version = new JSONObject(body);
                    String latest = version.getString("version");
                    String current = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
                    if (isNewer(latest, current)) {
                        SettingsHelper.mainHandler.post(new UpdateAvailableRunnable(this.activity, latest, this.activity, version.getString("link")));
                    }
                    break;
                default:
                    SettingsHelper.mainHandler.post(new ActivityRunnable(response.isSuccessful(), this.activity, 1));
                    break;
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** Compares dotted versions number by number, so 1.10 is newer than 1.9. */
    public static boolean isNewer(String latest, String current) {
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int a = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            int b = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
