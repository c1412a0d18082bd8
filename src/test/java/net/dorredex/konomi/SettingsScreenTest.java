/*
 * Checks the settings screen, SettingsActivity, under Robolectric. It covers the team colour
 * picker, the reset to default colours, the font and language spinners, device registration
 * against a MockWebServer, and the back arrow. Each test opens a fresh activity and reads results
 * from the KonomiSettings preferences and from the views' ColorDrawable backgrounds. The language
 * chosen here is also checked on the score screen. The last test calls SettingsHelper's typed
 * getPreference, setPreference and saveSettingsFromJson directly.
 */
package net.dorredex.konomi;

import static net.dorredex.konomi.TestSupport.idleUntil;
import static net.dorredex.konomi.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static int color(SettingsActivity activity, int viewId) {
        // Assumes the view's background is a ColorDrawable; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) activity.findViewById(viewId).getBackground()).getColor();
    }

    @Test
    public void aConfirmedColourIsSavedAndShown() {
        SettingsActivity activity = open();
        // Before any change, team 2's swatch shows the default -256.
        assertEquals(-256, color(activity, R.id.team2ColorView));
        activity.findViewById(R.id.btnTeam2Color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.teamColorRedSeekBar)).setProgress(255);
        ((SeekBar) dialog.findViewById(R.id.teamColorGreenSeekBar)).setProgress(128);
        // Red 255 and green 128, with blue left at 0 and full alpha, give 0xFFFF8000 in the live
        // preview before anything is saved.
        assertEquals(0xFFFF8000, ((ColorDrawable) dialog.findViewById(R.id.teamColorPreview).getBackground()).getColor());
        dialog.findViewById(R.id.teamColorConfirmButton).performClick();
        // Confirm saves the colour, repaints the swatch and shows its name as # followed by six
        // hex digits, without the alpha.
        assertEquals(0xFFFF8000, prefs().getInt("team_2_background_color", 0));
        assertEquals(0xFFFF8000, color(activity, R.id.team2ColorView));
        assertEquals("#FF8000", ((TextView) activity.findViewById(R.id.team2ColorName)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetRestoresTheFourDefaultColours() {
        // Four distinct stored values show that each swatch loads from its own key; team 2's font
        // colour reads back as 4.
        prefs().edit().putInt("team_1_background_color", 1).putInt("team_2_background_color", 2)
                .putInt("team_1_font_color", 3).putInt("team_2_font_color", 4).commit();
        SettingsActivity activity = open();
        assertEquals(4, color(activity, R.id.team2FontColorView));
        // btnDefaultScore writes the defaults back to preferences and repaints all four swatches:
        // -1 for team 1's background, -256 for team 2's, and -16777216 for both font colours.
        activity.findViewById(R.id.btnDefaultScore).performClick();
        assertEquals(-1, prefs().getInt("team_1_background_color", 0));
        assertEquals(-1, color(activity, R.id.team1ColorView));
        assertEquals(-256, color(activity, R.id.team2ColorView));
        assertEquals(-16777216, color(activity, R.id.team1FontColorView));
        assertEquals(-16777216, color(activity, R.id.team2FontColorView));
    }

    @Test
    public void spinnersSaveTheFontAndTheSpokenLanguage() {
        SettingsActivity activity = open();
        Spinner fonts = activity.findViewById(R.id.typefaceSpinner);
        Spinner languages = activity.findViewById(R.id.spinnerLanguage);
        fonts.setSelection(2);
        languages.setSelection(1);
        // Spinner selections reach their listeners through the main looper, so nothing is saved
        // until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs().getInt("font_family", 0));
        assertEquals("en", prefs().getString("language1", null));

        TestSupport.prepareMedia();
        // A score screen opened afterwards uses the saved language and speaks 0-0 as "love, love";
        // a new settings screen shows position 1 again.
        CountOnMeActivity scores = Robolectric.buildActivity(CountOnMeActivity.class, new Intent().putExtra("RESET_SCORES", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("love, love", shadowOf(scores.textToSpeech).getLastSpokenText());
        assertEquals(1, open().<Spinner>findViewById(R.id.spinnerLanguage).getSelectedItemPosition());
    }

    @Test
    public void enterRegistersTheNamedDevice() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        server.start();
        // The konomi.server property points the app's requests at the local server; finally clears
        // it and shuts the server down so later tests don't use it.
        System.setProperty("konomi.server", "http://" + server.getHostName() + ":" + server.getPort());
        try {
            SettingsActivity activity = open();
            EditText name = activity.findViewById(R.id.contactEditText);
            // A blank name is rejected with a toast; a padded one is trimmed before it is saved.
            name.setText("  ");
            activity.findViewById(R.id.btnEnter).performClick();
            assertEquals("Please enter a device name", ShadowToast.getTextOfLatestToast());
            name.setText(" Court 1 ");
            activity.findViewById(R.id.btnEnter).performClick();
            assertEquals("Court 1", prefs().getString("device_common_name", null));
            // Idling lets the registration call go out; takeRequest then waits up to 5 s for it on
            // the server side.
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/tools/register_device", request.getPath());
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            assertEquals("Court 1", body.getString("device_common_name"));
            // The body carries the name and a token that must not be empty.
            assertFalse(body.getString("token").isEmpty());
            // The success toast appears only after OkHttp's reply reaches the main thread, so the
            // test polls for it.
            idleUntil(() -> "Register Phone Device Success".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Court 1", open().<EditText>findViewById(R.id.contactEditText).getText().toString());
        } finally {
            System.clearProperty("konomi.server");
            server.shutdown();
        }
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        SettingsActivity activity = open();
        // btnNext acts as the back arrow and finishes the screen.
        activity.findViewById(R.id.btnNext).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferencesFollowTheTypeOfTheirValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The value's type picks the SharedPreferences setter: int, boolean or long.
        SettingsHelper.setPreference(context, "n", 5);
        SettingsHelper.setPreference(context, "b", true);
        SettingsHelper.setPreference(context, "l", 7L);
        assertEquals(5, SettingsHelper.getPreference(context, "n", 0));
        assertEquals(true, SettingsHelper.getPreference(context, "b", false));
        assertEquals(7L, SettingsHelper.getPreference(context, "l", 0L));
        assertEquals("x", SettingsHelper.getPreference(context, "missing", "x"));
        // The default's type picks the getter: a Double is not read at all, a mismatch throws.
        assertEquals(1.5, SettingsHelper.getPreference(context, "n", 1.5));
        assertThrows(ClassCastException.class, () -> SettingsHelper.getPreference(context, "n", ""));
        // A Double value has no setter, so the call throws IllegalArgumentException and the stored
        // 5 stays in place.
        assertThrows(IllegalArgumentException.class, () -> SettingsHelper.setPreference(context, "n", 2.5));
        assertEquals(5, SettingsHelper.getPreference(context, "n", 0));

        // JSON values are stored by type: an int as an int, a number beyond int range as a long,
        // booleans and strings as themselves, a double as its string, and a nested object as its
        // JSON text.
        SettingsHelper.saveSettingsFromJson(context, new JSONObject(
                "{\"match_order\":2,\"big\":12345678901,\"relay\":true,\"name\":\"A\",\"ratio\":1.5,\"team\":{\"id\":1}}"));
        assertEquals(2, prefs().getInt("match_order", 0));
        assertEquals(12345678901L, prefs().getLong("big", 0));
        assertTrue(prefs().getBoolean("relay", false));
        assertEquals("A", prefs().getString("name", null));
        assertEquals("1.5", prefs().getString("ratio", null));
        assertEquals("{\"id\":1}", prefs().getString("team", null));
    }
}
