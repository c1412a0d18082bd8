/*
 * Runs the score screen against a local MockWebServer that plays the tournament server, reached
 * through the konomi.server system property. setUp stores a team_relay match, M1 between T1 Garuda
 * and T2 Rajawali at order 1, and each test queues the server's reply before acting. posted reads
 * the next recorded request and checks that it is a score update. The tests check what was sent,
 * then poll with idleUntil for the reply's effect on the activity.
 */
package net.dorredex.konomi;

import static net.dorredex.konomi.TestSupport.idleUntil;
import static net.dorredex.konomi.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.TimeUnit;

import task.MatchScoreTask;

/** The app against a local server: posted scores, the next match, the group's end and the update check. */
@RunWith(RobolectricTestRunner.class)
public class TournamentServerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and queued
     * replies never carry over.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.prepareMedia();
        server.start();
        // Set before any activity is built, so every request in the test reaches this server.
        System.setProperty("konomi.server", "http://" + server.getHostName() + ":" + server.getPort());
        // match_order 1 keeps team 1 on side A, so side A's scores and wins map to team_1 and side
        // B's to team_2.
        prefs().edit().putString("tournament_type", "team_relay").putString("match_id", "M1").putInt("match_order", 1)
                .putString("team_1_id", "T1").putString("team_2_id", "T2").putString("team_1_name", "Garuda")
                .putString("team_2_name", "Rajawali").putInt("max_score", 21).commit();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so the property doesn't point later tests at a closed port.
        System.clearProperty("konomi.server");
        server.shutdown();
    }

    private static CountOnMeActivity openRelay() {
        // Every test here opens the stored relay match through an intent with REDIRECT_START_MATCH
        // set.
        return Robolectric.buildActivity(CountOnMeActivity.class, new Intent().putExtra("REDIRECT_START_MATCH", true)).setup().get();
    }

    private JSONObject posted() throws Exception {
        // Waits up to 5 s for the next request; on timeout takeRequest returns null and getPath
        // fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/tools/update_match_scores", request.getPath());
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void eachScoreChangePostsTheScoresInTeamOrder() throws Exception {
        // With order 2, side A is team 2, so raising A posts team_2_score 1; while there is no
        // winner, an empty id is sent.
        prefs().edit().putInt("match_order", 2).commit();
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        CountOnMeActivity activity = openRelay();
        activity.adjustScore("A", true);
        JSONObject body = posted();
        assertEquals("M1", body.getString("match_id"));
        assertEquals(0, body.getInt("team_1_score"));
        assertEquals(1, body.getInt("team_2_score"));
        assertEquals("", body.getString("winner_team_id"));
    }

    @Test
    public void aPostedWinnerLoadsTheNextMatch() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"group_finished\":false,\"next_match\":{\"match_id\":\"M2\","
                + "\"team_1_id\":\"T1\",\"team_1_name\":\"Garuda\",\"team_1_initial\":\"GRD\",\"team_1_score\":0,"
                + "\"team_2_id\":\"T3\",\"team_2_name\":\"Elang\",\"team_2_initial\":\"ELG\",\"team_2_score\":0,\"match_order\":1}}"));
        CountOnMeActivity activity = openRelay();
        // The fields are set directly rather than through adjustScore, so the first recorded
        // request is the one announceWinner posts.
        activity.scoreA = 21;
        activity.scoreB = 19;
        activity.announceWinner();
        JSONObject body = posted();
        assertEquals("T1", body.getString("winner_team_id"));
        assertEquals(21, body.getInt("team_1_score"));
        // The reply's next_match is applied on the main thread after the response, so the test
        // polls until team 2's name changes. The new match then starts from zero and is announced.
        idleUntil(() -> "Elang".equals(activity.team2Name));
        assertEquals("M2", prefs().getString("match_id", null));
        assertEquals("ELG", activity.initialBTextView.getText().toString());
        assertEquals(0, activity.scoreA);
        assertEquals("Lanjut Pertandingan Garuda, lawan Elang, kosong, kosong", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void theLastWinnerAnnouncesTheGroupIsOver() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"group_finished\":true}"));
        CountOnMeActivity activity = openRelay();
        activity.scoreB = 21;
        activity.announceWinner();
        // B at 21 makes T2 the winner.
        assertEquals("T2", posted().getString("winner_team_id"));
        idleUntil(() -> shadowOf(activity.textToSpeech).getLastSpokenText().startsWith("pertandingan grup selesai"));
        // The group's end is announced and the stored match id stays M1.
        assertEquals("M1", prefs().getString("match_id", null));
    }

    @Test
    public void aFailedRequestChangesNothing() throws Exception {
        // A 500 reply is ignored even though its body says the group is finished.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"group_finished\":true}"));
        CountOnMeActivity activity = openRelay();
        activity.scoreA = 21;
        activity.announceWinner();
        assertEquals("T1", posted().getString("winner_team_id"));
        // With the server shut, the second call fails to connect; the 300 ms wait and one idle
        // give any callback time to run.
        server.shutdown();
        activity.announceWinner();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Team names are unchanged, and the last phrase is still the match-end announcement of 21
        // to 0.
        assertEquals("Garuda", activity.team1Name);
        assertEquals("pertandingan selesai, 21, kosong", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        // Two replies serve two checks: 1.0 first, then 1.1.
        server.enqueue(new MockResponse().setBody("{\"version\":\"1.0\",\"link\":\"https://app.example/old\"}"));
        server.enqueue(new MockResponse().setBody("{\"version\":\"1.1\",\"link\":\"https://app.example/download\"}"));
        CountOnMeActivity activity = openRelay();
        for (int i = 0; i < 2; i++) {
            activity.menuButton.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_check_update));
            // Each menu check requests /api/version.json once.
            assertEquals("/api/version.json", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle().toString());
        // The dialog's positive button opens the link from the 1.1 reply with ACTION_VIEW.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://app.example/download", opened.getDataString());
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 10 beats 9. A version with more parts can still be older,
        // and an extra zero part is not newer.
        assertTrue(MatchScoreTask.isNewer("1.10", "1.9"));
        assertTrue(MatchScoreTask.isNewer("2", "1.9.9"));
        assertFalse(MatchScoreTask.isNewer("1.0", "1.0"));
        assertFalse(MatchScoreTask.isNewer("1.0.0", "1.0"));
    }
}
