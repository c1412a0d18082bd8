/*
 * Drives the score screen, CountOnMeActivity, under Robolectric. It covers restored and reset
 * scores, spoken announcements, two-finger swipes, gestures and taps from named remote devices,
 * volume keys, the help dialog and the overflow menu. Each test builds the activity with open and
 * feeds it synthetic MotionEvents and KeyEvents through the helpers below. It then reads back the
 * score fields, the shadow TextToSpeech's last phrase and the shared preferences. Delayed work on
 * the main looper runs only when idle advances the clock, so any assertion that follows a timeout
 * comes after an idle call.
 */
package net.dorredex.konomi;

import static net.dorredex.konomi.TestSupport.prefs;
import static net.dorredex.konomi.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import app.settings.SettingsHelper;
import app.ui.OpenSettingsListener;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {
    @Before
    public void setUp() {
        // Registers shadow media info so the activity's MediaPlayer sounds can be created during
        // setup; later tests read states such as STARTED from these players.
        TestSupport.prepareMedia();
        // tapCount and lastTapTime are static, so they can outlive a test; zeroing both keeps
        // leftover taps from joining a new tap count.
        SettingsHelper.tapCount = 0;
        SettingsHelper.lastTapTime = 0;
    }

    private static CountOnMeActivity open(Intent intent) {
        // setup() runs create, start, resume and the first layout, so textToSpeech and the text
        // views are ready on return.
        return Robolectric.buildActivity(CountOnMeActivity.class, intent).setup().get();
    }

    private static String spoken(CountOnMeActivity activity) {
        // The shadow keeps only the latest phrase, so each assertion must come right after the
        // change it checks.
        return shadowOf(activity.textToSpeech).getLastSpokenText();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by the given time and runs the tasks due in it;
        // this is how delayed score displays and tap timeouts fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensWithTheStoredMatchInSideOrder() {
        // With match_order 2 the stored teams are shown swapped: team 2 (RJW, 7) on side A and
        // team 1 (GRD, 3) on side B.
        prefs().edit().putInt("match_order", 2).putString("team_1_initial", "GRD").putString("team_2_initial", "RJW")
                .putInt("team_1_score", 3).putInt("team_2_score", 7).putString("match_id", "M1").commit();
        CountOnMeActivity activity = open(new Intent());
        assertEquals("RJW", activity.initialATextView.getText().toString());
        assertEquals("GRD", activity.initialBTextView.getText().toString());
        // Right after setup the display still shows zero; the stored scores appear only after two
        // seconds of looper time.
        assertEquals("0", activity.scoreATextView.getText().toString());
        idle(2000);
        assertEquals("7", activity.scoreATextView.getText().toString());
        assertEquals("3", activity.scoreBTextView.getText().toString());
        // The phrase gives side A then side B, here 7 then 3.
        assertEquals("7, 3", spoken(activity));
        // Opening clears the stored match id to an empty string and writes the default spoken
        // language, id, when none was set.
        assertEquals("", prefs().getString("match_id", null));
        assertEquals("id", prefs().getString("language1", null));

        // RESET_SCORES opens with both sides at zero, which the default language speaks as kosong.
        CountOnMeActivity reset = open(new Intent().putExtra("RESET_SCORES", true));
        idle(2000);
        assertEquals("0", reset.scoreATextView.getText().toString());
        assertEquals("kosong, kosong", spoken(reset));
    }

    @Test
    public void speaksEachChangeInTheChosenLanguage() {
        // language1 is read when the activity is created, so it is set before each open.
        prefs().edit().putString("language1", "en").commit();
        CountOnMeActivity english = open(new Intent().putExtra("RESET_SCORES", true));
        english.adjustScore("B", true);
        // With B at 1 and A at 0 the English phrase is "1, love", so zero is spoken as love.
        assertEquals("1, love", spoken(english));
        english.adjustScore("B", false);
        // Lowering a score is announced with a correction prefix, followed by both scores.
        assertEquals("correction, love, love", spoken(english));

        prefs().edit().putString("language1", "zh").commit();
        CountOnMeActivity chinese = open(new Intent().putExtra("RESET_SCORES", true));
        chinese.adjustScore("A", true);
        // With language1 set to zh the same zero is spoken as 零.
        assertEquals("1, 零", spoken(chinese));
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1 at the given points. The action goes in
     * as is, with no pointer index bits, and times, meta state, device and source are all zero.
     */
    private static MotionEvent twoFingers(int action, float x1, float y1, float x2, float y2) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = i == 0 ? y1 : y2;
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /**
     * Puts two fingers down 40 px apart at the same height, then lifts them with the first at toY
     * and the second at secondToY. Only the down and up ends are sent, with no moves in between.
     */
    private static void swipe(CountOnMeActivity activity, float x, float fromY, float toY, float secondToY) {
        activity.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN, x, fromY, x + 40, fromY));
        activity.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP, x, toY, x + 40, secondToY));
    }

    @Test
    public void twoFingerSwipesScoreTheTouchedHalf() {
        CountOnMeActivity activity = open(new Intent().putExtra("RESET_SCORES", true));
        // x 20 lies in side A's half; an upward swipe of 200 px raises A, so two swipes give 2.
        swipe(activity, 20, 400, 200, 200);
        swipe(activity, 20, 400, 200, 200);
        assertEquals(2, activity.scoreA);
        // A downward swipe on side B would lower it, but B is already 0 and stays there.
        swipe(activity, 250, 100, 300, 300);
        assertEquals(0, activity.scoreB);
        // Downward on side A lowers it from 2 to 1.
        swipe(activity, 20, 200, 400, 400);
        assertEquals(1, activity.scoreA);
        // Too short, or the fingers going opposite ways, changes nothing.
        swipe(activity, 250, 400, 350, 350);
        // Before this, a 50 px move was the short case; here the first finger rises to 200 while
        // the second drops to 600.
        swipe(activity, 250, 400, 200, 600);
        assertEquals(1, activity.scoreA);
        assertEquals(0, activity.scoreB);
    }

    /**
     * Sends one press at (100, 100) from the named device, an optional move at the same point, and
     * a release offset by dx and dy; dx 0 with dy 0 makes a tap.
     */
    private static void stroke(CountOnMeActivity activity, String device, float dx, float dy, boolean withMove) {
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100, device));
        if (withMove) {
            activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, device));
        }
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100 + dx, 100 + dy, device));
    }

    @Test
    public void remoteGesturesFollowEachDevice() {
        CountOnMeActivity activity = open(new Intent().putExtra("RESET_SCORES", true));
        // JX-05: right raises side B, left side A, down lowers B, up lowers A.
        stroke(activity, "JX-05", 30, 0, false);
        // Two rights raise B to 2, then one left raises A to 1.
        stroke(activity, "JX-05", 30, 0, false);
        stroke(activity, "JX-05", -30, 0, false);
        assertEquals(1, activity.scoreA);
        assertEquals(2, activity.scoreB);
        // Up lowers A from 1 to 0, then down lowers B from 2 to 1.
        stroke(activity, "JX-05", 0, -30, false);
        stroke(activity, "JX-05", 0, 30, false);
        assertEquals(0, activity.scoreA);
        assertEquals(1, activity.scoreB);
        // A diagonal is no gesture.
        stroke(activity, "JX-05", 30, 30, false);
        // Equal offsets of 30 and 30 leave B at 1.
        assertEquals(1, activity.scoreB);
        // Runs a second of looper time so that any delayed work queued by the JX-05 strokes has
        // run before other devices are used.
        idle(1000);

        // Beauty-R1 mirrors the horizontal directions; MUZHTEN allows some vertical drift.
        stroke(activity, "Beauty-R1", 30, 0, true);
        // On Beauty-R1 a right stroke raises A, the opposite of JX-05.
        assertEquals(1, activity.scoreA);
        // NANVAN takes a right stroke with 40 px of vertical drift as raising A, here to 2.
        stroke(activity, "NANVAN", 30, 40, true);
        assertEquals(2, activity.scoreA);
        // MUZHTEN's left stroke raises B from 1 to 2.
        stroke(activity, "MUZHTEN", -30, 0, true);
        assertEquals(2, activity.scoreB);
        // A still press over more than three events reads as up.
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100, "Beauty-R1"));
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, "Beauty-R1"));
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, "Beauty-R1"));
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100, "Beauty-R1"));
        // Down, two moves and up at one point make four events with no travel; on Beauty-R1 this
        // lowers A from 2 to 1.
        assertEquals(1, activity.scoreA);
    }

    @Test
    public void tapsCountUntilTheTimeoutEndsThem() {
        CountOnMeActivity activity = open(new Intent().putExtra("RESET_SCORES", true));
        activity.adjustScore("A", true);
        stroke(activity, "JX-05", 0, 0, false);
        // A single tap after a score change leaves A at 1.
        assertEquals(1, activity.scoreA);
        // A triple tap plays the sound and swaps nothing.
        stroke(activity, "JX-05", 0, 0, false);
        stroke(activity, "JX-05", 0, 0, false);
        // The third tap within the window starts side A's score-up sound.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.scoreUpSoundTeamA).getState());
        // 900 ms passes the 800 ms tap timeout, and A is still 1 afterwards.
        idle(900);
        assertEquals(1, activity.scoreA);
        // After the 800 ms timeout the count starts again; a double tap swaps once its window closes.
        stroke(activity, "JX-05", 0, 0, false);
        stroke(activity, "JX-05", 0, 0, false);
        // Once the window after the second tap closes, the scores swap: A's 1 moves to B and the
        // swap is spoken.
        idle(900);
        assertEquals(0, activity.scoreA);
        assertEquals(1, activity.scoreB);
        assertTrue(spoken(activity).startsWith("skor ditukar"));
    }

    @Test
    public void eachResumeShutsDownTheEngineItReplaces() {
        // The controller is kept so that the same activity can be paused and resumed.
        ActivityController<CountOnMeActivity> controller = Robolectric.buildActivity(CountOnMeActivity.class, new Intent()).setup();
        TextToSpeech first = controller.get().textToSpeech;
        controller.pause().resume();
        // Resume puts a new engine in textToSpeech and shuts down the one it replaced; the new one
        // stays live.
        assertTrue(shadowOf(first).isShutdown());
        assertFalse(shadowOf(controller.get().textToSpeech).isShutdown());
    }

    private static KeyEvent key(int action, int code, int repeat, String device) {
        // The arguments are downTime, eventTime, action, code and repeat; a repeat above 0 marks a
        // key held long enough to auto-repeat.
        KeyEvent event = new KeyEvent(0, 0, action, code, repeat);
        shadowOf(event).setDevice(ShadowInputDevice.makeInputDeviceNamed(device));
        return event;
    }

    /** Sends the key down and up the way the system delivers them. */
    private static void press(CountOnMeActivity activity, int code, int repeat, String device) {
        // Every key down must be consumed, even from devices whose press changes no score; the up
        // is sent with repeat 0 and its result is ignored.
        assertTrue(activity.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, code, repeat, device)));
        activity.dispatchKeyEvent(key(KeyEvent.ACTION_UP, code, 0, device));
    }

    @Test
    public void volumeKeysScoreShortAndHeldPresses() {
        // The score screen is reached through the home screen's countOnMe button and opened with
        // the intent that button started.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.countOnMe).performClick();
        CountOnMeActivity activity = open(shadowOf(home).getNextStartedActivity());
        // A short volume-up from AB Shutter3 raises A and speaks "1, kosong".
        press(activity, KeyEvent.KEYCODE_VOLUME_UP, 0, "AB Shutter3");
        assertEquals(1, activity.scoreA);
        assertEquals("1, kosong", spoken(activity));
        // The same key with repeat 3, a held press, raises B instead.
        press(activity, KeyEvent.KEYCODE_VOLUME_UP, 3, "AB Shutter3");
        assertEquals(1, activity.scoreB);
        // Volume down from AB Shutter3 and volume up from mtk-kpd leave both scores at 1, though
        // each key down is still consumed.
        press(activity, KeyEvent.KEYCODE_VOLUME_DOWN, 0, "AB Shutter3");
        press(activity, KeyEvent.KEYCODE_VOLUME_UP, 0, "mtk-kpd");
        assertEquals(1, activity.scoreA);
        assertEquals(1, activity.scoreB);
    }

    @Test
    public void floatingHelpSpeaksAndGotItCloses() {
        CountOnMeActivity activity = open(new Intent().putExtra("RESET_SCORES", true));
        // The click shows the help dialog, speaks a spoken version of the steps and starts side
        // A's sound.
        activity.floatingHelpButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.helpText);
        assertTrue(text.getText().toString().startsWith("How to score"));
        assertTrue(spoken(activity).startsWith("Usap ke atas"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.scoreUpSoundTeamA).getState());
        // Got it stops the speech, starts secondarySound and dismisses the dialog.
        dialog.findViewById(R.id.btnGotIt).performClick();
        assertTrue(shadowOf(activity.textToSpeech).isStopped());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.secondarySound).getState());
        assertFalse(dialog.isShowing());
    }

    private static PopupMenu openMenu(CountOnMeActivity activity) {
        // The click creates the popup; the shadow hands back the most recent one.
        activity.menuButton.performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(CountOnMeActivity activity, int itemId) {
        PopupMenu menu = openMenu(activity);
        MenuItem item = menu.getMenu().findItem(itemId);
        // Calls the popup's listener directly with the item found by id, as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    @Test
    public void overflowMenuDoesEachItem() {
        // In a team_relay tournament with max_score 21, the finish-match item shows but is
        // disabled at 0-0. It becomes enabled after the scores are set to 21 and 4.
        prefs().edit().putString("tournament_type", "team_relay").putInt("max_score", 21).commit();
        CountOnMeActivity activity = open(new Intent().putExtra("RESET_SCORES", true));
        MenuItem finish = openMenu(activity).getMenu().findItem(R.id.menu_finish_match);
        assertTrue(finish.isVisible());
        assertFalse(finish.isEnabled());

        choose(activity, R.id.menu_set_score);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker pickerA = dialog.findViewById(R.id.pickerTeamA);
        NumberPicker pickerB = dialog.findViewById(R.id.pickerTeamB);
        // Picker values take effect only when Apply is pressed; the phrase names the action, then
        // side A and side B.
        pickerA.setValue(21);
        pickerB.setValue(4);
        dialog.findViewById(R.id.btnApply).performClick();
        assertEquals(21, activity.scoreA);
        assertEquals("skor diatur, 21, 4", spoken(activity));
        assertFalse(dialog.isShowing());
        assertTrue(openMenu(activity).getMenu().findItem(R.id.menu_finish_match).isEnabled());

        choose(activity, R.id.menu_set_score);
        // Swap takes effect at once: A becomes 4, and the same dialog's B picker now shows 21.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSwap).performClick();
        assertEquals(4, activity.scoreA);
        assertEquals(21, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerTeamB)).getValue());

        // Reset zeroes both sides and announces itself before the two zeros.
        choose(activity, R.id.menu_reset);
        assertEquals(0, activity.scoreA + activity.scoreB);
        assertEquals("skor diulang, kosong, kosong", spoken(activity));

        // Settings, help and about each start their own activity; exit finishes the score screen.
        choose(activity, R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose(activity, R.id.menu_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose(activity, R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose(activity, R.id.menu_exit);
        assertTrue(activity.isFinishing());

        // With an empty tournament type the finish-match item is hidden.
        prefs().edit().putString("tournament_type", "").commit();
        CountOnMeActivity friendly = open(new Intent());
        assertFalse(openMenu(friendly).getMenu().findItem(R.id.menu_finish_match).isVisible());
    }

    @Test
    public void openSettingsGoesToTheSystemSettings() {
        CountOnMeActivity activity = open(new Intent());
        // Called with a null dialog and which 0, the listener still opens the system settings
        // through the android.settings.SETTINGS action.
        new OpenSettingsListener(activity).onClick(null, 0);
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
