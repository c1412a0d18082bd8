/*
 * Shared settings and network helpers. Preferences live in the private SharedPreferences file
 * KonomiSettings: getPreference reads a key typed by its default, setPreference writes one typed
 * value, and saveSettingsFromJson bulk-imports a JSONObject. postMatchScores reads the stored
 * match_id from the same file, builds a JSON score report and hands a POST to the URL resolved by
 * serverUrl to a RealCall over a new OkHttp client. Static fields hold lookup tables and input
 * state shared across callers, and the Kotlin Intrinsics checks throw on null arguments.
 */
package app.settings;

import okhttp3.HttpUrl;
import okhttp3.Request;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import app.http.call.RealCall;

import kotlin.Pair;

import okhttp3.RequestBody;

import task.MatchScoreTask;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

import net.dorredex.konomi.CountOnMeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingsHelper {
    /**
     * These are static, so one set of tap counters, timing and swipe coordinates is shared
     * process-wide.
     */
    public static int tapCount;
    public static int keyRepeatCount;
    public static long lastTapTime;
    public static boolean isRemoteKey;
    public static float swipeStartX;
    public static float swipeStartY;

    /**
     * Parallel arrays: languageNames[i] labels languageCodes[i], so index 1 pairs English with en,
     * and both arrays must be edited together.
     */
    public static final String[] languageNames = {"Indonesian", "English", "Chinese"};
    public static final String[] languageCodes = {"id", "en", "zh"};
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread posts
     * it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a reported device name to a profile of display name, vendor id string and unifiedName.
     * Aliases share a unifiedName: MUZHTEN and NANVAN both resolve to MUZHTEN, and both JX-05
     * names resolve to JX-05. The field is typed as Object, so readers must cast it to Map.
     */
    public static final Object deviceProfiles = MapsKt.mapOf(
            new Pair("fts_ts", MapsKt.mapOf(new Pair("name2", "Android"), new Pair("vendor", "0"), new Pair("unifiedName", "fts_ts"))),
            new Pair("MUZHTEN", MapsKt.mapOf(new Pair("name2", "NANVAN"), new Pair("vendor", "44037"), new Pair("unifiedName", "MUZHTEN"))),
            new Pair("NANVAN", MapsKt.mapOf(new Pair("name2", "NANVAN"), new Pair("vendor", "44037"), new Pair("unifiedName", "MUZHTEN"))),
            new Pair("JX-05 Consumer Control", MapsKt.mapOf(new Pair("name2", "JX-05 Nod Ring"), new Pair("vendor", "65535"), new Pair("unifiedName", "JX-05"))),
            new Pair("JX-05", MapsKt.mapOf(new Pair("name2", "JX-05 Nod Ring"), new Pair("vendor", "65535"), new Pair("unifiedName", "JX-05"))),
            new Pair("Beauty-R1", MapsKt.mapOf(new Pair("name2", "Beauty-R1"), new Pair("vendor", "1452"), new Pair("unifiedName", "Beauty-R1")))
    );

    static {
        MapsKt.mapOf(
                new Pair("LEFT", MapsKt.mapOf(new Pair("name", "LEFT"))),
                new Pair("RIGHT", MapsKt.mapOf(new Pair("name", "RIGHT"))),
                new Pair("UP", MapsKt.mapOf(new Pair("name", "UP"))),
                new Pair("DOWN", MapsKt.mapOf(new Pair("name", "DOWN"))),
                new Pair("", MapsKt.mapOf(new Pair("name", "UNKNOWN")))
        );
    }

    /**
     * A raw, untyped list held statically and shared by every caller.
     */
    public static final ArrayList touchEvents = new ArrayList();

    static {
        new ArrayList();
    }

    /**
     * Builds a fresh map of ARGB colour ints on each call. -1 is 0xFFFFFFFF (white), -256 is
     * 0xFFFFFF00 (yellow) and -16777216 is 0xFF000000 (black), so team 1 gets white, team 2
     * yellow, and both get black text.
     */
    public static Map defaultTeamColors() {
        return MapsKt.mapOf(
                new Pair("team_1_background_color", -1),
                new Pair("team_2_background_color", -256),
                new Pair("team_1_font_color", -16777216),
                new Pair("team_2_font_color", -16777216)
        );
    }

    /**
     * Chooses the getter by the default's runtime type, so getPreference(ctx, "match_id", "")
     * returns "" when the key is absent. A value stored under another type makes the typed getter
     * throw ClassCastException.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        SharedPreferences prefs = context.getSharedPreferences("KonomiSettings", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        // The null check guarantees a non-null String result even if getString yields null.
        if (defaultValue instanceof String) {
            String value = prefs.getString(key, (String) defaultValue);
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
        // Any other default type, such as Double, is returned without the stored value being read.
        return defaultValue;
    }

    /**
     * Copies every top-level key of root into one editor, choosing the putter by the value's
     * runtime type. Decimals arrive from org.json as Double, so they fall to the last branch
     * alongside nested objects, arrays and JSONObject.NULL and are stored as toString() text. For
     * example, 1.5 becomes the string "1.5", which a later Float read of that key would reject.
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
                editor.putString(key, value.toString());
            }
        }
        // Applied once after the loop, so all imported keys reach memory together; the disk write
        // runs in the background and reports no error to the caller.
        editor.apply();
    }

    /**
     * Reports final scores for the stored match. When match_id is empty or absent, it returns
     * without sending anything. The body looks like
     * {"match_id":"7","team_1_score":3,"team_2_score":1,"winner_team_id":""}, and the response
     * goes to a MatchScoreTask built with 9, the flag, the activity and the match id.
     */
    public static void postMatchScores(CountOnMeActivity context, int team1Score, int team2Score, String winnerTeamId) {
        try {
            Intrinsics.checkNotNullParameter(context, "context1");
            String matchId = getPreference(context, "match_id", "").toString();
            if (matchId.length() == 0) {
                return;
            }
            // The flag is true whenever winnerTeamId differs from "", including when it is null.
            Ref.BooleanRef flags = new Ref.BooleanRef();
            flags.element = !Intrinsics.areEqual(winnerTeamId, "");
            JSONObject json = new JSONObject();
            json.put("match_id", matchId);
            json.put("team_1_score", team1Score);
            json.put("team_2_score", team2Score);
            json.put("winner_team_id", winnerTeamId);
            String body = json.toString();
            Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
            // The explicit utf-8 charset makes OkHttp encode the body string as UTF-8.
            RequestBody requestBody = RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"));
            Request.Builder requestBuilder = new Request.Builder();
            // serverUrl keeps this path but may replace the scheme, host and port through
            // konomi.server.
            requestBuilder.url(serverUrl("https://scoreboard.example/tools/update_match_scores"));
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();
            new RealCall(new OkHttpClient(), request).enqueue(new MatchScoreTask(9, flags, context, matchId));
        } catch (JSONException e) {
            // JSONException from put is checked. sneakyThrow rethrows it unchanged; the throw
            // keyword here only tells the compiler that this branch ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * The system property konomi.server, when set, replaces the scheme, host and port of a
     * tournament server URL; unset, the URL stands.
     */
    public static String serverUrl(String url) {
        // Only the encoded path is kept, so any query is dropped. With konomi.server set to S, the
        // result is S + /tools/update_match_scores, and a trailing slash on S would double the
        // slash. HttpUrl.get throws IllegalArgumentException on a malformed url, but is reached
        // only when the property is set.
        String server = System.getProperty("konomi.server");
        return server == null ? url : server + HttpUrl.get(url).encodedPath();
    }

    /**
     * Unlike getPreference, an unsupported type such as Double throws IllegalArgumentException
     * before anything is written.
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
        editor.apply();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original checked exception propagates; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
