/*
 * Runs a two-sided score counter. Each side's score lives in scoreA and scoreB, is shown in two
 * text views and is spoken through TextToSpeech after every change. onCreate binds the views and
 * then calls loadMatchSettings, which reads the saved teams, scores and limits and uses the match
 * order to decide which team sits on side A. Score changes come from volume-key releases in
 * onKeyUp and from touch gestures classified in onTouchEvent, and each one passes through
 * adjustScore, then updateScoreDisplay, then announceScore. Key and gesture state between events
 * is kept in static fields of SettingsHelper and shared across instances: remote flag, repeat
 * count, tap count and time, recorded touch points, swipe start values and the gesture handler.
 * For relay tournaments opened with the redirect extra, scores are posted through
 * SettingsHelper.postMatchScores in team 1, team 2 order.
 */
package net.dorredex.konomi;

import tasks.DelayedTask;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import localization.Translator;

import kotlin.text.StringsKt;

import app.ui.FullscreenActivity;
import app.ui.OpenSettingsListener;
import app.ui.TtsInitListener;
import app.ui.MenuButtonTouchListener;
import app.ui.MenuHelpClickListener;

import app.settings.SettingsHelper;
import app.settings.TouchEventData;

import gesture.GestureTimeoutTask;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class CountOnMeActivity extends FullscreenActivity {

    public SharedPreferences prefs;

    public TextView scoreATextView;

    public TextView scoreBTextView;

    public ImageView shuttleIconTeamA;

    public ImageView shuttleIconTeamB;
    public TextView initialATextView;

    public TextView initialBTextView;

    /**
     * Upper score from the "max_score" preference, 0 when unset or not an Integer; it is only
     * checked when DOUBLE_MIDDLE tries to end a redirected relay match.
     */
    public int maxScore;

    public String languageCode = "";

    /**
     * Score of side A, shown in scoreATextView beside initialATextView; which team it belongs to
     * depends on isTeamALeft.
     */
    public int scoreA;

    public int scoreB;
    /**
     * True when side A holds team 1 and side B holds team 2; loadMatchSettings recomputes it from
     * the parity of match_order, and every conversion between side order and team order reads it.
     */
    public boolean isTeamALeft = true;
    /**
     * Null until the first onResume, so any announcement made before then is skipped silently.
     */
    public TextToSpeech textToSpeech;
    public MediaPlayer scoreUpSoundTeamA;
    public MediaPlayer secondarySound;
    public MediaPlayer scoreDownSound;
    public static final int DEFAULT_SCORE = 0;

    /**
     * Side that scored most recently (sideA or sideB), or "" after a decrease or a swap;
     * announceScore speaks this side's score first.
     */
    public String lastScoringSide = "";
    public final String sideA = "A";
    public final String sideB = "B";

    /**
     * Unified name from the device profile of the latest touch event; it selects the gesture
     * branch in onTouchEvent and stays "" until the first touch.
     */
    public String deviceName = "";

    public String tournamentType = "";
    /**
     * True only when tournament_type is exactly "team_relay"; it gates score posting and
     * announceWinner.
     */
    public boolean isRelayTournament;

    public String team1Id = "";

    public String team2Id = "";

    public String team1Name = "";

    public String team2Name = "";
    /**
     * Set in onCreate from the REDIRECT_START_MATCH intent extra; when false, onCreate also blanks
     * the stored match_id.
     */
    public boolean startedFromRedirect;
    public ImageButton menuButton;
    public ImageButton floatingHelpButton;

    public final void loadMatchSettings() {
        // Each numeric preference is read as an Object and falls back to its default when it is
        // not an Integer, so a value stored under another type cannot cause a cast failure here.
        Object preference = SettingsHelper.getPreference(this, "match_order", 1);
        if (!(preference instanceof Integer)) {
            preference = null;
        }
        Integer num = (Integer) preference;
        int matchOrder = num != null ? num.intValue() : 1;
        this.team1Id = SettingsHelper.getPreference(this, "team_1_id", "").toString();
        this.team2Id = SettingsHelper.getPreference(this, "team_2_id", "").toString();
        this.team1Name = SettingsHelper.getPreference(this, "team_1_name", "").toString();
        this.team2Name = SettingsHelper.getPreference(this, "team_2_name", "").toString();
        Object team1Initial = SettingsHelper.getPreference(this, "team_1_initial", "");
        Object team2Initial = SettingsHelper.getPreference(this, "team_2_initial", "");
        Object preference4 = SettingsHelper.getPreference(this, "team_1_score", 0);
        if (!(preference4 instanceof Integer)) {
            preference4 = null;
        }
        Integer num2 = (Integer) preference4;
        int team1Score = num2 != null ? num2.intValue() : 0;
        Object preference5 = SettingsHelper.getPreference(this, "team_2_score", 0);
        if (!(preference5 instanceof Integer)) {
            preference5 = null;
        }
        Integer num3 = (Integer) preference5;
        int team2Score = num3 != null ? num3.intValue() : 0;
        this.tournamentType = SettingsHelper.getPreference(this, "tournament_type", "").toString();
        Object preference6 = SettingsHelper.getPreference(this, "min_score", 0);
        if (!(preference6 instanceof Integer)) {
            preference6 = null;
        }
        Integer num4 = (Integer) preference6;
        int minScore = num4 != null ? num4.intValue() : 0;
        Object preference7 = SettingsHelper.getPreference(this, "max_score", 0);
        if (!(preference7 instanceof Integer)) {
            preference7 = null;
        }
        Integer num5 = (Integer) preference7;
        this.maxScore = num5 != null ? num5.intValue() : 0;
        // An empty language1 preference becomes "id" and is written back, so later reads such as
        // the one in onResume find a value.
        String language = SettingsHelper.getPreference(this, "language1", "").toString();
        this.languageCode = language;
        if (Objects.equals(language, "")) {
            this.languageCode = "id";
            SettingsHelper.setPreference(this, "language1", "id");
        }
        this.isRelayTournament = Objects.equals(this.tournamentType, "team_relay");
        // Odd match orders put team 1 on side A and even ones swap the teams. For example,
        // match_order 2 gives 2 % 2 = 0, so isTeamALeft is false, scoreA takes team_2_score and
        // initialATextView shows team_2_initial. A negative odd order such as -1 gives -1 % 2 =
        // -1, which is also treated as even here.
        this.isTeamALeft = matchOrder % 2 == 1;
        if (this.isTeamALeft) {
            this.scoreA = team1Score;
            this.scoreB = team2Score;
            // initialATextView and initialBTextView must already be bound, which is why onCreate
            // calls this method only after its findViewById calls.
            TextView textView = this.initialATextView;
            textView.setText(team1Initial.toString());
            TextView textView2 = this.initialBTextView;
            textView2.setText(team2Initial.toString());
            return;
        }
        this.scoreA = team2Score;
        this.scoreB = team1Score;
        TextView textView3 = this.initialATextView;
        textView3.setText(team2Initial.toString());
        TextView textView4 = this.initialBTextView;
        textView4.setText(team1Initial.toString());
    }

    /**
     * Ends a relay match by posting the final scores with the winner's team id and speaking the
     * closing announcement; outside relay tournaments it does nothing.
     */
    public final void announceWinner() {
        if (!this.isRelayTournament) {
            return;
        }
        int i = this.scoreA;
        int i2 = this.scoreB;
        // The side with the higher score wins; on a tie scoreA > scoreB is false, so the team on
        // side B is chosen. Example: isTeamALeft false, scoreA 21, scoreB 15 gives team2Id,
        // because side A holds team 2.
        String winnerId = i > i2 ? this.isTeamALeft ? this.team1Id : this.team2Id : this.isTeamALeft ? this.team2Id : this.team1Id;
        boolean z = this.isTeamALeft;
        // Scores are put back into team 1, team 2 order: with isTeamALeft false, scoreA 21 and
        // scoreB 15 are posted as 15, 21.
        SettingsHelper.postMatchScores(this, z ? i : i2, z ? i2 : i, winnerId);
        announceScore("pertandingan_selesai2");
    }

    public final void announceScore(String announcementKey) {
        // A zero score is replaced by the dictionary key "kosong2", which the check below then
        // translates instead of speaking a digit.
        String scoreAText = this.scoreA == 0 ? "kosong2" : String.valueOf(this.scoreA);
        int i = this.scoreB;
        String scoreBText = i == 0 ? "kosong2" : String.valueOf(i);
        // Values that are not numbers are dictionary keys and get translated
        if (StringsKt.toIntOrNull(scoreAText) == null) {
            scoreAText = Translator.translate("dict1.".concat(scoreAText));
        }
        if (StringsKt.toIntOrNull(scoreBText) == null) {
            scoreBText = Translator.translate("dict1.".concat(scoreBText));
        }
        String announcement = scoreAText + ", " + scoreBText;
        // When side B scored last its score is spoken first; when the last scorer is sideA or
        // empty, side A comes first. Example: scoreA 0, scoreB 5 and last scorer B give "5, "
        // followed by the translation of dict1.kosong2.
        if (Objects.equals(this.lastScoringSide, this.sideB)) {
            announcement = scoreBText + ", " + scoreAText;
        }
        // A non-empty key is looked up under the "dict1." prefix and spoken before the scores.
        if (!Objects.equals(announcementKey, "")) {
            announcement = Translator.translate("dict1." + announcementKey) + ", " + announcement;
        }
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech != null) {
            // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so a new announcement cuts off anything
            // still being spoken instead of waiting behind it.
            textToSpeech.speak(announcement, 0, null, null);
        }
    }

    /**
     * Applies one point up or down for sideA or sideB, updates the shuttle icons and
     * lastScoringSide, then refreshes and announces. Any other side string changes nothing but
     * still redraws and announces.
     */
    public final void adjustScore(String side, boolean increase) {
        ImageView imageView = this.shuttleIconTeamA;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Both icons are hidden first, so after
        // an increase only the scoring side's icon shows, and after a decrease none does.
        imageView.setVisibility(8);
        ImageView imageView2 = this.shuttleIconTeamB;
        imageView2.setVisibility(8);
        String announcementKey = "";
        if (increase) {
            if (Objects.equals(side, this.sideA)) {
                this.scoreA++;
                ImageView imageView3 = this.shuttleIconTeamA;
                imageView3.setVisibility(0);
                ImageView imageView4 = this.shuttleIconTeamB;
                imageView4.setVisibility(8);
                this.lastScoringSide = this.sideA;
            } else if (Objects.equals(side, this.sideB)) {
                this.scoreB++;
                ImageView imageView5 = this.shuttleIconTeamA;
                imageView5.setVisibility(8);
                ImageView imageView6 = this.shuttleIconTeamB;
                imageView6.setVisibility(0);
                this.lastScoringSide = this.sideB;
            }
        } else if (Objects.equals(side, this.sideA)) {
            // Decreases stop at zero, clear the last scorer and set the revision key, so the
            // announcement starts with that phrase and lists side A first.
            this.scoreA = Math.max(0, this.scoreA - 1);
            this.lastScoringSide = "";
            announcementKey = "revisi2";
        } else if (Objects.equals(side, this.sideB)) {
            this.scoreB = Math.max(0, this.scoreB - 1);
            this.lastScoringSide = "";
            announcementKey = "revisi2";
        }
        updateScoreDisplay(announcementKey);
    }

    /**
     * Writes both scores to the views, posts them in team order with an empty winner id for
     * redirected relay matches, and always ends with announceScore.
     */
    public final void updateScoreDisplay(String announcementKey) {
        TextView textView = this.scoreATextView;
        textView.setText(String.valueOf(this.scoreA));
        TextView textView2 = this.scoreBTextView;
        textView2.setText(String.valueOf(this.scoreB));
        if (this.isRelayTournament) {
            int i = this.isTeamALeft ? this.scoreA : this.scoreB;
            int i2 = this.isTeamALeft ? this.scoreB : this.scoreA;
            if (this.startedFromRedirect) {
                // The empty winner id marks an in-progress update; only announceWinner posts a
                // winner.
                SettingsHelper.postMatchScores(this, i, i2, "");
            }
        }
        announceScore(announcementKey);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are bound before loadMatchSettings runs, because that method writes the team
        // initials into them.
        setContentView(R.layout.activity_count_on_me);
        View scoreAView = findViewById(R.id.score_a);
        this.scoreATextView = (TextView) scoreAView;
        View scoreBView = findViewById(R.id.score_b);
        this.scoreBTextView = (TextView) scoreBView;
        View initialAView = findViewById(R.id.team_1_initial);
        this.initialATextView = (TextView) initialAView;
        View initialBView = findViewById(R.id.team_2_initial);
        this.initialBTextView = (TextView) initialBView;
        View shuttleAView = findViewById(R.id.shuttle_icon);
        this.shuttleIconTeamA = (ImageView) shuttleAView;
        View shuttleBView = findViewById(R.id.shuttle_icon2);
        this.shuttleIconTeamB = (ImageView) shuttleBView;
        SharedPreferences sharedPreferences = getSharedPreferences("KonomiSettings", 0);
        this.prefs = sharedPreferences;
        loadMatchSettings();
        if (getIntent().getBooleanExtra("REDIRECT_START_MATCH", false)) {
            this.startedFromRedirect = true;
        } else {
            this.startedFromRedirect = false;
            // Outside a redirected start, the stored match_id is blanked in the "KonomiSettings"
            // preferences.
            this.prefs.edit().putString("match_id", "").apply();
        }
        Translator.applyLocale(this, this.languageCode);
        ImageView imageView = this.shuttleIconTeamA;
        imageView.setVisibility(8);
        ImageView imageView2 = this.shuttleIconTeamB;
        imageView2.setVisibility(8);
        // One player per sound, created once here and released in onDestroy; in this class only
        // scoreUpSoundTeamA is played, on TRIPLE_MIDDLE.
        MediaPlayer scoreUpPlayer = MediaPlayer.create(this, R.raw.jumping_smb);
        this.scoreUpSoundTeamA = scoreUpPlayer;
        MediaPlayer secondaryPlayer = MediaPlayer.create(this, R.raw.secondarysound);
        this.secondarySound = secondaryPlayer;
        MediaPlayer scoreDownPlayer = MediaPlayer.create(this, R.raw.course_clear);
        this.scoreDownSound = scoreDownPlayer;
        View menuButtonView = findViewById(R.id.menuButton);
        ImageButton imageButton = (ImageButton) menuButtonView;
        this.menuButton = imageButton;
        // The menu and help buttons share the same listener classes; the menu button's listeners
        // get index 0 and the help button's get index 1.
        imageButton.setAlpha(0.5f);
        ImageButton imageButton2 = this.menuButton;
        imageButton2.setOnTouchListener(new MenuButtonTouchListener(this, 0));
        ImageButton imageButton3 = this.menuButton;
        imageButton3.setOnClickListener(new MenuHelpClickListener(this, 0));
        View helpButtonView = findViewById(R.id.floatingHelpButton);
        ImageButton imageButton4 = (ImageButton) helpButtonView;
        this.floatingHelpButton = imageButton4;
        imageButton4.setAlpha(0.5f);
        ImageButton imageButton5 = this.floatingHelpButton;
        imageButton5.setOnTouchListener(new MenuButtonTouchListener(this, 1));
        ImageButton imageButton6 = this.floatingHelpButton;
        imageButton6.setOnClickListener(new MenuHelpClickListener(this, 1));
        hideSystemUi();
        // getIdentifier returns 0 when the platform has no such resource, so the dialog below is
        // skipped on those devices.
        int navModeId = getResources().getIdentifier("config_navBarInteractionMode", "integer", "android");
        // Mode 2 is gesture navigation
        if (navModeId > 0 && getResources().getInteger(navModeId) == 2) {
            new AlertDialog.Builder(this).setTitle("Navigation Mode Required").setMessage("To fully support Bluetooth controller input, please switch your navigation mode to \"Buttons\".\n\n⚠️ For Xiaomi users:\nGo to Settings > Home screen > System navigation > Choose Buttons\n\n⚠️ For most Android devices:\nSettings > System > Gestures > System navigation > 3-button navigation\n\nTap \"Open Settings\" below to go to the system settings page.").setCancelable(false).setPositiveButton("Open Settings", new OpenSettingsListener(this)).setNegativeButton("Cancel", null).show();
        }
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the display
        // awake while this activity is shown.
        getWindow().addFlags(128);
        // The reset only zeroes the fields after loadMatchSettings has filled them; neither the
        // text views nor the saved preferences are updated here.
        if (getIntent().getBooleanExtra("RESET_SCORES", false)) {
            this.scoreA = 0;
            this.scoreB = 0;
        }
        // DelayedTask is posted once, to run 2000 ms after creation on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(5, this), 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player is released on destroy, and speech is stopped before the engine is shut
        // down.
        MediaPlayer mediaPlayer = this.scoreUpSoundTeamA;
        mediaPlayer.release();
        MediaPlayer mediaPlayer2 = this.scoreDownSound;
        mediaPlayer2.release();
        this.secondarySound.release();
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        TextToSpeech textToSpeech2 = this.textToSpeech;
        if (textToSpeech2 != null) {
            textToSpeech2.shutdown();
        }
    }

    /**
     * Records which device sent the key and its repeat count, for onKeyUp to read. Events from the
     * device named "mtk-kpd" leave isRemoteKey false, so their volume-up presses never score.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent != null) {
            boolean isBuiltInKeypad = keyEvent.getDevice().getName().equals("mtk-kpd");
            SettingsHelper.isRemoteKey = !isBuiltInKeypad;
            if (!isBuiltInKeypad) {
                SettingsHelper.keyRepeatCount = keyEvent.getRepeatCount();
            }
        }
        // Key codes 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN; both are consumed on
        // press, so they never reach the default handling that changes the system volume.
        String keyName = (keyCode == 24 || keyCode == 25) ? "VOLUME_UP" : "";
        return keyName.equals("") ? super.onKeyDown(keyCode, keyEvent) : true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Volume up from a remote device scores for side A when released without repeats, and for
        // side B when held long enough to repeat, because onKeyDown saved the latest repeat count.
        // Volume down maps to "VOLUME_DOWN", which matches none of the branches below, so it is
        // consumed without any change. Volume up with isRemoteKey false maps to "" and goes to the
        // default handler.
        String keyName = keyCode != 24 ? keyCode != 25 ? "" : "VOLUME_DOWN" : SettingsHelper.isRemoteKey ? SettingsHelper.keyRepeatCount == 0 ? "VOLUME_UP" : "REPEAT_VOLUME_UP" : "";
        if (keyName.equals("VOLUME_UP")) {
            adjustScore(this.sideA, true);
        } else if (keyName.equals("REPEAT_VOLUME_UP")) {
            adjustScore(this.sideB, true);
        } else if (keyName.equals("")) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        return true;
    }

    /**
     * A new TextToSpeech engine is created on every resume, after the previous one is shut down, and
     * the init listener applies the chosen locale.
     */
    @Override
    public void onResume() {
        super.onResume();
        String langCode = (String) SettingsHelper.getPreference(this, "language1", "id");
        System.out.println((Object) "langCode");
        System.out.println((Object) langCode);
        // Only "en" and "zh" get their own locales; any other code, including "id", falls back to
        // Indonesian (Indonesia).
        Locale locale = langCode.equals("en") ? new Locale("en", "US") : langCode.equals("zh") ? Locale.SIMPLIFIED_CHINESE : new Locale("id", "ID");
        if (this.textToSpeech != null) {
            // The old engine is shut down before it is replaced, so repeated resumes leave one
            // engine alive.
            this.textToSpeech.shutdown();
        }
        this.textToSpeech = new TextToSpeech(this, new TtsInitListener(this, locale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return super.onTouchEvent(motionEvent);
        }
        InputDevice device = motionEvent.getDevice();
        // A null device becomes the string "null" here, which is then looked up like any other
        // name.
        String rawDeviceName = String.valueOf(device != null ? device.getName() : null);
        if (device != null) {
            device.getVendorId();
        }
        if (device != null) {
            device.getProductId();
        }
        // deviceProfiles maps raw device names to profile maps; only each profile's "unifiedName"
        // entry is read here.
        Map deviceProfiles = (Map) SettingsHelper.deviceProfiles;
        boolean isKnown = deviceProfiles.containsKey(rawDeviceName);
        if (!isKnown) {
            // Unknown devices are handled with the touchscreen profile
            rawDeviceName = "fts_ts";
            isKnown = true;
        }
        Map profile = (Map) deviceProfiles.get(rawDeviceName);
        String unifiedName = "";
        if (profile != null) {
            String profileName = (String) profile.get("unifiedName");
            if (profileName != null) {
                unifiedName = profileName.toString();
            }
        }
        boolean isAndroid = rawDeviceName.equals("fts_ts");
        Map deviceInfo = MapsKt.mapOf(new Pair("isKnown", isKnown), new Pair("isAndroid", isAndroid), new Pair("deviceName", unifiedName), new Pair("deviceName2", rawDeviceName));
        // isKnown is always true at this point, so deviceName is replaced on every touch event,
        // with "" when the profile has no unifiedName. The branches below follow that unified
        // name, not the raw device name.
        if (Objects.equals(deviceInfo.get("isKnown"), Boolean.TRUE)) {
            this.deviceName = String.valueOf(deviceInfo.get("deviceName"));
        }
        String currentDevice = this.deviceName;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        String region = "";
        String key = "";
        // Names other than "fts_ts", "JX-05", "Beauty-R1" and "MUZHTEN" match no branch, leave key
        // empty and change no score.
        if (!currentDevice.equals("fts_ts")) {
            Handler handler = SettingsHelper.mainHandler;
            ArrayList events = SettingsHelper.touchEvents;
            if (currentDevice.equals("JX-05")) {
                // Every event (down, move or up) is added to the shared touchEvents list, which is
                // cleared only on release; its first and last entries give the gesture's start and
                // end.
                events.add(new TouchEventData(motionEvent.getAction(), motionEvent.getX(), motionEvent.getY()));
                int action = motionEvent.getAction();
                if (action == 0) {
                    // Touches within 800 ms of each other count as one multi-tap
                    long now = System.currentTimeMillis();
                    SettingsHelper.tapCount = now - SettingsHelper.lastTapTime < 800 ? SettingsHelper.tapCount + 1 : 1;
                    SettingsHelper.lastTapTime = now;
                } else if (action == 1) {
                    // Each release cancels whatever the shared handler still holds, including an
                    // earlier timeout task or a delayed swap or end-of-match action, and then
                    // posts a new 800 ms timeout.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new GestureTimeoutTask(1), 800L);
                    if (!events.isEmpty()) {
                        boolean isPortrait = Resources.getSystem().getConfiguration().orientation == 1;
                        float startX = ((TouchEventData) CollectionsKt.first(events)).positionX;
                        float startY = ((TouchEventData) CollectionsKt.first(events)).positionY;
                        float endX = ((TouchEventData) CollectionsKt.last(events)).positionX;
                        float endY = ((TouchEventData) CollectionsKt.last(events)).positionY;
                        events.size();
                        int tapCount = SettingsHelper.tapCount;
                        float dx = endX - startX;
                        float dy = endY - startY;
                        // For this device a swipe counts only if it moved along exactly one axis;
                        // a release with both dx and dy non-zero leaves key empty. In landscape
                        // the axes are rotated, so a rightward swipe gives UP, which lowers side
                        // A. Example: in portrait, start (100, 200) and end (300, 200) give dx 200
                        // and dy 0, so RIGHT, which adds a point for side B.
                        if (dx != 0.0f || dy != 0.0f) {
                            if (isPortrait && dx > 0.0f && dy == 0.0f) {
                                key = "RIGHT";
                            } else if (isPortrait && dx < 0.0f && dy == 0.0f) {
                                key = "LEFT";
                            } else if (isPortrait && dx == 0.0f && dy > 0.0f) {
                                key = "UP";
                            } else if (isPortrait && dx == 0.0f && dy < 0.0f) {
                                key = "DOWN";
                            } else if (!isPortrait && dx > 0.0f && dy == 0.0f) {
                                key = "UP";
                            } else if (!isPortrait && dx < 0.0f && dy == 0.0f) {
                                key = "DOWN";
                            } else if (!isPortrait && dx == 0.0f && dy > 0.0f) {
                                key = "RIGHT";
                            } else if (!isPortrait && dx == 0.0f && dy < 0.0f) {
                                key = "LEFT";
                            }
                        } else if (tapCount == 1) {
                            key = "MIDDLE";
                        } else if (tapCount == 2) {
                            key = "DOUBLE_MIDDLE";
                        } else if (tapCount == 3) {
                            key = "TRIPLE_MIDDLE";
                        } else {
                            key = "MIDDLE";
                        }
                    }
                    events.clear();
                }
            } else if (currentDevice.equals("Beauty-R1")) {
                events.add(new TouchEventData(motionEvent.getAction(), motionEvent.getX(), motionEvent.getY()));
                int action2 = motionEvent.getAction();
                if (action2 == 0) {
                    long now2 = System.currentTimeMillis();
                    SettingsHelper.tapCount = now2 - SettingsHelper.lastTapTime < 800 ? SettingsHelper.tapCount + 1 : 1;
                    SettingsHelper.lastTapTime = now2;
                } else if (action2 == 1) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new GestureTimeoutTask(2), 800L);
                    if (!events.isEmpty()) {
                        boolean isPortrait2 = Resources.getSystem().getConfiguration().orientation == 1;
                        float startX2 = ((TouchEventData) CollectionsKt.first(events)).positionX;
                        float startY2 = ((TouchEventData) CollectionsKt.first(events)).positionY;
                        float endX2 = ((TouchEventData) CollectionsKt.last(events)).positionX;
                        float endY2 = ((TouchEventData) CollectionsKt.last(events)).positionY;
                        int size2 = events.size();
                        int tapCount2 = SettingsHelper.tapCount;
                        float dx2 = endX2 - startX2;
                        float dy2 = endY2 - startY2;
                        // For this device a tap must record exactly three events since the last
                        // release. Zero movement with more events gives UP, and zero movement with
                        // fewer gives no key. A rightward swipe maps to LEFT in either
                        // orientation, so it adds a point to side A.
                        if (dx2 == 0.0f && dy2 == 0.0f && size2 == 3) {
                            if (tapCount2 == 1) {
                                key = "MIDDLE";
                            } else if (tapCount2 == 2) {
                                key = "DOUBLE_MIDDLE";
                            } else if (tapCount2 == 3) {
                                key = "TRIPLE_MIDDLE";
                            } else {
                                key = "MIDDLE";
                            }
                        } else if (dx2 == 0.0f && dy2 == 0.0f && size2 > 3) {
                            key = "UP";
                        } else if (isPortrait2 && dx2 > 0.0f && dy2 == 0.0f) {
                            key = "LEFT";
                        } else if (isPortrait2 && dx2 < 0.0f && dy2 == 0.0f) {
                            key = "RIGHT";
                        } else if (isPortrait2 && dx2 == 0.0f && dy2 > 0.0f) {
                            key = "UP";
                        } else if (isPortrait2 && dx2 == 0.0f && dy2 < 0.0f) {
                            key = "DOWN";
                        } else if (!isPortrait2 && dx2 > 0.0f && dy2 == 0.0f) {
                            key = "LEFT";
                        } else if (!isPortrait2 && dx2 < 0.0f && dy2 == 0.0f) {
                            key = "RIGHT";
                        } else if (!isPortrait2 && dx2 == 0.0f && dy2 > 0.0f) {
                            key = "UP";
                        } else if (!isPortrait2 && dx2 == 0.0f && dy2 < 0.0f) {
                            key = "DOWN";
                        }
                    }
                    events.clear();
                }
            } else if (currentDevice.equals("MUZHTEN")) {
                events.add(new TouchEventData(motionEvent.getAction(), motionEvent.getX(), motionEvent.getY()));
                int action3 = motionEvent.getAction();
                if (action3 == 0) {
                    long now3 = System.currentTimeMillis();
                    SettingsHelper.tapCount = now3 - SettingsHelper.lastTapTime < 800 ? SettingsHelper.tapCount + 1 : 1;
                    SettingsHelper.lastTapTime = now3;
                } else if (action3 != 1) {
                    if (action3 == 2) {
                        motionEvent.getX();
                        motionEvent.getY();
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new GestureTimeoutTask(3), 800L);
                    if (!events.isEmpty()) {
                        boolean isPortrait3 = Resources.getSystem().getConfiguration().orientation == 1;
                        float startX3 = ((TouchEventData) CollectionsKt.first(events)).positionX;
                        float startY3 = ((TouchEventData) CollectionsKt.first(events)).positionY;
                        float endX3 = ((TouchEventData) CollectionsKt.last(events)).positionX;
                        float endY3 = ((TouchEventData) CollectionsKt.last(events)).positionY;
                        int size3 = events.size();
                        int tapCount3 = SettingsHelper.tapCount;
                        float dx3 = endX3 - startX3;
                        float dy3 = endY3 - startY3;
                        // Classified like the previous device, except that a rightward swipe
                        // allows a vertical drift of up to 50 pixels either way; leftward and
                        // vertical swipes still need the other axis exactly unchanged. Move events
                        // are recorded too, so they count toward the three-event tap size.
                        if (dx3 == 0.0f && dy3 == 0.0f && size3 == 3) {
                            if (tapCount3 == 1) {
                                key = "MIDDLE";
                            } else if (tapCount3 == 2) {
                                key = "DOUBLE_MIDDLE";
                            } else if (tapCount3 == 3) {
                                key = "TRIPLE_MIDDLE";
                            } else {
                                key = "MIDDLE";
                            }
                        } else if (dx3 == 0.0f && dy3 == 0.0f && size3 > 3) {
                            key = "UP";
                        } else if (isPortrait3 && dx3 > 0.0f && dy3 >= (-50) && dy3 <= 50) {
                            key = "LEFT";
                        } else if (isPortrait3 && dx3 < 0.0f && dy3 == 0.0f) {
                            key = "RIGHT";
                        } else if (isPortrait3 && dx3 == 0.0f && dy3 > 0.0f) {
                            key = "UP";
                        } else if (isPortrait3 && dx3 == 0.0f && dy3 < 0.0f) {
                            key = "DOWN";
                        } else if (!isPortrait3 && dx3 > 0.0f && dy3 >= (-50) && dy3 <= 50) {
                            key = "LEFT";
                        } else if (!isPortrait3 && dx3 < 0.0f && dy3 == 0.0f) {
                            key = "RIGHT";
                        } else if (!isPortrait3 && dx3 == 0.0f && dy3 > 0.0f) {
                            key = "UP";
                        } else if (!isPortrait3 && dx3 == 0.0f && dy3 < 0.0f) {
                            key = "DOWN";
                        }
                    }
                    events.clear();
                }
            }
        } else {
            // Two-finger vertical swipes on the touchscreen; the side of the screen picks the team
            int actionMasked = motionEvent.getActionMasked();
            // Action 5 is ACTION_POINTER_DOWN. When the second finger lands, the Y of pointer 0 is
            // saved in swipeStartX and the Y of pointer 1 in swipeStartY; the X values are not
            // kept.
            if (actionMasked == 5) {
                if (motionEvent.getPointerCount() == 2) {
                    motionEvent.getX(0);
                    SettingsHelper.swipeStartX = motionEvent.getY(0);
                    motionEvent.getX(1);
                    SettingsHelper.swipeStartY = motionEvent.getY(1);
                }
            } else if (actionMasked == 6 && motionEvent.getPointerCount() == 2) {
                float x = motionEvent.getX(0);
                float y = motionEvent.getY(0);
                float x2 = motionEvent.getX(1);
                float y2 = motionEvent.getY(1);
                float firstDelta = y - SettingsHelper.swipeStartX;
                float secondDelta = y2 - SettingsHelper.swipeStartY;
                // The midpoint of the two fingers is compared with half the full screen width from
                // the system display metrics, using integer division: a width of 1080 gives 540.
                region = (x + x2) / 2 < ((float) (widthPixels / 2)) ? "A" : "B";
                // Both fingers must move more than 100 pixels vertically. Both moving up (negative
                // deltas, since Y grows downward) gives UP, both moving down gives DOWN, and
                // opposite directions give no key. Example: starts at Y 900 and 920 and ends at
                // 700 and 760 give deltas -200 and -160, so UP; with a midpoint X of 300 on a
                // 1080-wide screen the region is A, and side A gains a point.
                if (Math.abs(firstDelta) <= 100.0f || Math.abs(secondDelta) <= 100.0f) {
                    key = "";
                } else {
                    key = (firstDelta >= 0.0f || secondDelta >= 0.0f) ? (firstDelta <= 0.0f || secondDelta <= 0.0f) ? "" : "DOWN" : "UP";
                }
            }
        }
        Map gesture = MapsKt.mapOf(new Pair("key", key), new Pair("region", region));
        // On the touchscreen, UP adds and DOWN removes a point for the region's side; the event is
        // consumed even when no key was found.
        if (Objects.equals(this.deviceName, "fts_ts")) {
            if (Objects.equals(gesture.get("region"), "A")) {
                Object regionAKey = gesture.get("key");
                if (Objects.equals(regionAKey, "UP")) {
                    adjustScore(this.sideA, true);
                } else if (Objects.equals(regionAKey, "DOWN")) {
                    adjustScore(this.sideA, false);
                }
            } else if (Objects.equals(gesture.get("region"), "B")) {
                Object regionBKey = gesture.get("key");
                if (Objects.equals(regionBKey, "UP")) {
                    adjustScore(this.sideB, true);
                } else if (Objects.equals(regionBKey, "DOWN")) {
                    adjustScore(this.sideB, false);
                }
            }
            return true;
        }
        // For remote devices, LEFT and RIGHT add a point to side A and side B, and UP and DOWN
        // remove one from side A and side B.
        Object gestureKey = gesture.get("key");
        if (Objects.equals(gestureKey, "LEFT")) {
            adjustScore(this.sideA, true);
        } else if (Objects.equals(gestureKey, "RIGHT")) {
            adjustScore(this.sideB, true);
        } else if (Objects.equals(gestureKey, "UP")) {
            adjustScore(this.sideA, false);
        } else if (Objects.equals(gestureKey, "DOWN")) {
            adjustScore(this.sideB, false);
        } else if (!Objects.equals(gestureKey, "MIDDLE")) {
            if (Objects.equals(gestureKey, "DOUBLE_MIDDLE")) {
                // In a redirected match DOUBLE_MIDDLE ends the match only once either side reaches
                // maxScore; otherwise the event is not consumed. With max_score unset (0), any
                // score meets it. Either action waits for the gesture's 800 ms timeout: a third
                // tap's release clears the handler first, so a triple tap only plays its sound.
                if (this.startedFromRedirect) {
                    if (this.isRelayTournament && (this.scoreA >= this.maxScore || this.scoreB >= this.maxScore)) {
                        SettingsHelper.mainHandler.postDelayed(this::announceWinner, 800L);
                        return true;
                    }
                    return false;
                }
                // Outside a redirected match the swap runs after the timeout and exchanges only
                // the two numbers; the team initials, isTeamALeft and the shuttle icons stay as
                // they are.
                SettingsHelper.mainHandler.postDelayed(() -> {
                    int previousScoreA = this.scoreA;
                    this.scoreA = this.scoreB;
                    this.scoreB = previousScoreA;
                    this.lastScoringSide = "";
                    updateScoreDisplay("swap_skor2");
                }, 800L);
                return true;
            }
            if (Objects.equals(gestureKey, "TRIPLE_MIDDLE")) {
                // A triple tap only plays the sound and changes no score.
                MediaPlayer mediaPlayer = this.scoreUpSoundTeamA;
                mediaPlayer.start();
                return true;
            }
        }
        // MIDDLE, an empty key and any other value are consumed without effect.
        return true;
    }
}
