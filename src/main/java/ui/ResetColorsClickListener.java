/*
 * Writes every entry of SettingsHelper's default colour map into preferences, then hands the four
 * colour views to the activity under their preference keys. The preferences are written before
 * applyBackgroundColors is called.
 */
package ui;

import android.view.View;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import net.dorredex.konomi.SettingsActivity;

import app.settings.SettingsHelper;

/** Restores the four default team colours and shows them in their colour views. */
public final class ResetColorsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    /**
     * The four views are given in the order team 1 background, team 2 background, team 1 font,
     * team 2 font, matching the constructor's view to view4.
     */
    public final View team1BackgroundView;
    public final View team2BackgroundView;
    public final View team1FontView;
    public final View team2FontView;

    public ResetColorsClickListener(SettingsActivity settingsActivity, View view, View view2, View view3, View view4) {
        this.activity = settingsActivity;
        this.team1BackgroundView = view;
        this.team2BackgroundView = view2;
        this.team1FontView = view3;
        this.team2FontView = view4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Map<?, ?> defaults = SettingsHelper.defaultTeamColors();
        for (Map.Entry<?, ?> entry : defaults.entrySet()) {
            // Keys are cast to String, so the default map must use string keys or this throws
            // ClassCastException.
            SettingsHelper.setPreference(this.activity, (String) entry.getKey(), entry.getValue());
        }
        this.activity.applyBackgroundColors(MapsKt.mapOf(
                new Pair("team_1_background_color", this.team1BackgroundView),
                new Pair("team_2_background_color", this.team2BackgroundView),
                new Pair("team_1_font_color", this.team1FontView),
                new Pair("team_2_font_color", this.team2FontView)));
    }
}
