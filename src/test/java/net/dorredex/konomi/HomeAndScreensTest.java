/*
 * Robolectric tests for the home screen and the screens it opens. They cover tile sizing in both
 * orientations, which activity each tile starts and with what extras, and how a redirect launch is
 * forwarded. They also check the help, news and about pages and their links, closing by back arrow
 * and back key, and how incoming push messages are saved to preferences and shown as
 * notifications. Started activities are read from the shadow's queue of started intents, one per
 * read, so each check follows its own click.
 */
package net.dorredex.konomi;

import static net.dorredex.konomi.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeAndScreensTest {
    /**
     * Every home tile in grid order; the portrait check covers each of them.
     */
    private static final int[] TILES = {R.id.countOnMe, R.id.startNewMatch, R.id.myTeam, R.id.settings, R.id.help, R.id.exit};

    /**
     * Pops the next started intent, so each call must follow exactly one click.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesAreSquaresInBothOrientations() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 320 x 470 dp at mdpi: (320 - 24 - 24 - 12) / 2 wide in portrait.
        for (int id : TILES) {
            ViewGroup.LayoutParams params = controller.get().findViewById(id).getLayoutParams();
            // The 260 dp left after margins and gap is shared by two columns, giving 130. At mdpi
            // one dp is one pixel, so 130 is also the pixel size.
            assertEquals(130, params.width);
            assertEquals(130, params.height);
        }
        // The +land qualifier switches the resources to landscape, and configurationChange
        // delivers the new configuration so the tiles are sized again.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // (320 - 24 - 24 - 12 * 2) / 3 high in landscape.
        assertEquals(82, controller.get().findViewById(R.id.exit).getLayoutParams().width);
        // 248 / 3 is 82.67, and the expected size is its whole part, 82. Width and height are each
        // checked on one tile only.
        assertEquals(82, controller.get().findViewById(R.id.countOnMe).getLayoutParams().height);
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.countOnMe).performClick();
        Intent scores = shadowOf(home).getNextStartedActivity();
        assertEquals(CountOnMeActivity.class.getName(), scores.getComponent().getClassName());
        // Only the scores tile is checked for the RESET_SCORES extra.
        assertTrue(scores.getBooleanExtra("RESET_SCORES", false));
        // Matched by index with tiles: two tiles open SettingsActivity, and the exit tile opens
        // AboutActivity.
        Class<?>[] screens = {SettingsActivity.class, SettingsActivity.class, NewsActivity.class, HelpActivity.class, AboutActivity.class};
        int[] tiles = {R.id.startNewMatch, R.id.myTeam, R.id.settings, R.id.help, R.id.exit};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void aRedirectForwardsItsExtrasToTheScoreScreen() {
        // Setting up the activity with these extras is enough; the forward happens without any
        // click.
        Intent launch = new Intent().putExtra("REDIRECT_START_MATCH", true).putExtra("match_id", "M9");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent forwarded = shadowOf(home).getNextStartedActivity();
        assertEquals(CountOnMeActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("M9", forwarded.getStringExtra("match_id"));
        assertTrue(forwarded.getBooleanExtra("REDIRECT_START_MATCH", false));
        // The whole flag set is compared, so no other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, forwarded.getFlags());
    }

    @Test
    public void helpLoadsItsPageAndContactIconsOpenTheirLinks() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("https://vendor.example/using-app/", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        // The contact dialog appears while the help screen sets up, so it is the latest dialog.
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Contact Me", shadowOf(contact).getTitle().toString());
        // The icons sit in the first TableRow of iconRow. Index 1 opens a chat link with
        // ACTION_VIEW, and index 4 writes an email with ACTION_SENDTO.
        TableRow row = (TableRow) ((ViewGroup) contact.findViewById(R.id.iconRow)).getChildAt(0);
        assertEquals(5, row.getChildCount());
        row.getChildAt(1).performClick();
        Intent telegram = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/example_support", telegram.getDataString());
        row.getChildAt(4).performClick();
        Intent email = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@vendor.example", email.getDataString());
    }

    @Test
    public void newsLoadsItsPageAndAboutShowsWorkingLinks() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals("https://app.vendor.example/badminton_fun_facts?view_type=secondary",
                shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView text = about.findViewById(R.id.linkTextView);
        // The about text must be a Spanned with URLSpan links. LinkMovementMethod is what makes
        // those links respond to taps.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://vendor.example/using-app/", links[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void theBackArrowAndTheBackKeyCloseEachScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The back arrow is checked on one screen only; the loop below covers the back key on four
        // screens.
        about.findViewById(R.id.backNav).performClick();
        assertTrue(about.isFinishing());
        for (Class<?> screen : new Class<?>[] {SettingsActivity.class, NewsActivity.class, HelpActivity.class, AboutActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // Both key events are sent because the framework's activity acts on back when the key
            // is released after its press was tracked.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }

    @Test
    public void aPushMessageIsSavedAndNotified() {
        FirebaseMessagingService1 service = Robolectric.setupService(FirebaseMessagingService1.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with a notification payload but no data posts no notification.
        service.onMessageReceived(new RemoteMessage(Map.of(), new RemoteMessage.Notification("Match", "Court 1")));
        assertEquals(0, shadowOf(manager).size());

        // A data-only message is saved field by field and shown with the default title and body.
        service.onMessageReceived(new RemoteMessage(Map.of("match_id", "M7", "team_1_name", "Garuda"), null));
        assertEquals("M7", prefs().getString("match_id", null));
        assertEquals("Garuda", prefs().getString("team_1_name", null));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("default_channel", notification.getChannelId());
        assertEquals("Default Title", shadowOf(notification).getContentTitle().toString());
        assertEquals("Default Body", shadowOf(notification).getContentText().toString());
        // The tap intent is read from the PendingIntent and opens the score screen directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CountOnMeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("REDIRECT_START_MATCH", false));
        assertEquals("M7", tap.getStringExtra("match_id"));

        // With both data and a notification payload, the payload's title is used. The notification
        // is read at id 0 again, so it replaced the earlier one.
        service.onMessageReceived(new RemoteMessage(Map.of("match_id", "M8"), new RemoteMessage.Notification("Match", "Court 1")));
        assertEquals("Match", shadowOf(shadowOf(manager).getNotification(0)).getContentTitle().toString());
    }
}
