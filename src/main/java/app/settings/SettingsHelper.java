package app.settings;

import request.Request;

import requestbuilder.RequestBuilder;

import maps.MapFactory;

import runtime.UpdateFlags;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import httpclient.PatternConstants;
import httpclient.HttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import app.http.call.RealCall;

import pair.NamedPair;

import body.RequestBody;

import task.MatchScoreTask;

import runtime.Intrinsics;

import ixnorel.MediaTypes;

import base.BaseClient;

import net.dorredex.konomi.CountOnMeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingsHelper {
    public static int scoreAway;
    public static int serveCount;
    public static long lastSyncTime;
    public static boolean isSyncing;
    public static float swipeStartX;
    public static float swipeStartY;

    /**
     * Parallel arrays: index i of one matches index i of the other, so both must keep the same
     * length and order.
     */
    public static final String[] teamNames = {"Indonesian", "English", "Chinese"};
    public static final String[] teamCodes = {"id", "en", "zh"};
    /**
     * Runnables posted here run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a device name to its profile; several names share one unifiedName, so aliases resolve
     * to the same device.
     */
    public static final Object deviceProfiles = MapFactory.mapOf(
            new NamedPair("fts_ts", MapFactory.mapOf(new NamedPair("name2", "Android"), new NamedPair("vendor", "0"), new NamedPair("unifiedName", "fts_ts"))),
            new NamedPair("MUZHTEN", MapFactory.mapOf(new NamedPair("name2", "NANVAN"), new NamedPair("vendor", "44037"), new NamedPair("unifiedName", "MUZHTEN"))),
            new NamedPair("NANVAN", MapFactory.mapOf(new NamedPair("name2", "NANVAN"), new NamedPair("vendor", "44037"), new NamedPair("unifiedName", "MUZHTEN"))),
            new NamedPair("JX-05 Consumer Control", MapFactory.mapOf(new NamedPair("name2", "JX-05 Nod Ring"), new NamedPair("vendor", "65535"), new NamedPair("unifiedName", "JX-05"))),
            new NamedPair("JX-05", MapFactory.mapOf(new NamedPair("name2", "JX-05 Nod Ring"), new NamedPair("vendor", "65535"), new NamedPair("unifiedName", "JX-05"))),
            new NamedPair("Beauty-R1", MapFactory.mapOf(new NamedPair("name2", "Beauty-R1"), new NamedPair("vendor", "1452"), new NamedPair("unifiedName", "Beauty-R1")))
    );

    static {
        MapFactory.mapOf(
                new NamedPair("LEFT", MapFactory.mapOfPair(new NamedPair("name", "LEFT"))),
                new NamedPair("RIGHT", MapFactory.mapOfPair(new NamedPair("name", "RIGHT"))),
                new NamedPair("UP", MapFactory.mapOfPair(new NamedPair("name", "UP"))),
                new NamedPair("DOWN", MapFactory.mapOfPair(new NamedPair("name", "DOWN"))),
                new NamedPair("", MapFactory.mapOfPair(new NamedPair("name", "UNKNOWN")))
        );
    }

    public static final ArrayList pendingUpdates = new ArrayList();

    static {
        new ArrayList();
    }

    /**
     * Packed ARGB ints: -1 is 0xFFFFFFFF (opaque white) and -16777216 is 0xFF000000 (opaque
     * black).
     */
    public static Map defaultTeamColors() {
        return MapFactory.mapOf(
                new NamedPair("team_1_background_color", -1),
                new NamedPair("team_2_background_color", -256),
                new NamedPair("team_1_font_color", -16777216),
                new NamedPair("team_2_font_color", -16777216)
        );
    }

    /**
     * The type of defaultValue picks which getter runs, so a key stored under another type throws
     * ClassCastException. An unsupported type returns the default without reading.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // Mode 0 is MODE_PRIVATE; every helper here shares this one file.
        SharedPreferences prefs = context.getSharedPreferences("KonomiSettings", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        if (defaultValue instanceof String) {
            String value = prefs.getString(key, (String) defaultValue);
            // getString may still return null if null was stored, so fall back to the default.
            return value != null ? value : defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(prefs.getInt(key, ((Number) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        }
        if (defaultValue instanceof Float) {
            return Float.valueOf(prefs.getFloat(key, ((Number) defaultValue).floatValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(prefs.getLong(key, ((Number) defaultValue).longValue()));
        }
        return defaultValue;
    }

    /**
     * Stores each top-level key under the type of its JSON value. org.json numbers come back as
     * Integer, Long or Double, so a Double such as 1.5 is saved as the string "1.5".
     */
    public static void saveSettingsFromJson(Context context, JSONObject root) throws JSONException {
        Intrinsics.checkNotNullParameter(context, "context1");
        SharedPreferences prefs = context.getSharedPreferences("KonomiSettings", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = prefs.edit();
        Iterator keys = root.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = root.get(key);
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Long) {
                editor.putLong(key, ((Number) value).longValue());
            } else {
                // Nested objects, arrays and JSONObject.NULL are flattened to their string form.
                editor.putString(key, value.toString());
            }
        }
        // apply updates memory at once and writes to disk in the background; nothing is kept if
        // the loop throws first.
        editor.apply();
    }

    public static void postMatchScores(CountOnMeActivity context, int team1Score, int team2Score, String winnerTeamId) {
        try {
            Intrinsics.checkNotNullParameter(context, "context1");
            String matchId = getPreference(context, "match_id", "").toString();
            // Without a stored match id there is nothing to update, so no request is sent.
            if (matchId.length() == 0) {
                return;
            }
            UpdateFlags flags = new UpdateFlags();
            // An empty winner id means the match has no winner yet.
            flags.hasWinner = !Intrinsics.areEqual(winnerTeamId, "");
            JSONObject json = new JSONObject();
            json.put("match_id", matchId);
            json.put("team_1_score", team1Score);
            json.put("team_2_score", team2Score);
            json.put("winner_team_id", winnerTeamId);
            String body = json.toString();
            Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
            Pattern pattern = PatternConstants.PATTERN;
            RequestBody requestBody = BaseClient.createRequestBody(body, MediaTypes.parse("application/json; charset=utf-8"));
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url("https://scoreboard.example/tools/update_match_scores");
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();
            // Runs asynchronously; the task handles the reply off the calling thread.
            new RealCall(new HttpClient(), request).enqueue(new MatchScoreTask(9, flags, context, matchId));
        } catch (JSONException e) {
            // The throw lets the compiler see this path end; the JSONException reaches the caller
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike getPreference, an unsupported type throws here rather than being ignored. A Double is
     * rejected, not stored as a float.
     */
    public static void setPreference(Context context, String key, Object newValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        SharedPreferences prefs = context.getSharedPreferences("KonomiSettings", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = prefs.edit();
        if (newValue instanceof String) {
            editor.putString(key, (String) newValue);
        } else if (newValue instanceof Integer) {
            editor.putInt(key, ((Number) newValue).intValue());
        } else if (newValue instanceof Boolean) {
            editor.putBoolean(key, (Boolean) newValue);
        } else if (newValue instanceof Float) {
            editor.putFloat(key, ((Number) newValue).floatValue());
        } else {
            if (!(newValue instanceof Long)) {
                throw new IllegalArgumentException("Unsupported type");
            }
            editor.putLong(key, ((Number) newValue).longValue());
        }
        // Only reached after a successful put, so a rejected value leaves the file unchanged.
        editor.apply();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the return type only allows callers to write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
