/*
 * One listener class serves two spinners, chosen by whether codes is null. The font spinner saves
 * the selected position as an int under font_family. The language spinner saves the code at that
 * position under language1.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;

import net.dorredex.konomi.SettingsActivity;

import app.settings.SettingsHelper;

/** Saves a spinner's choice: without codes the font position, with codes the language code. */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final String[] codes;
    public final SettingsActivity activity;

    public SpinnerSelectionListener(SettingsActivity settingsActivity) {
        // A null codes array selects font mode.
        this(null, settingsActivity);
    }

    public SpinnerSelectionListener(String[] codes, SettingsActivity settingsActivity) {
        this.codes = codes;
        this.activity = settingsActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.codes == null) {
            SettingsHelper.setPreference(this.activity, "font_family", position);
        } else {
            // codes needs an entry for every spinner position; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            SettingsHelper.setPreference(this.activity, "language1", this.codes[position]);
        }
    }

    /**
     * Doing nothing keeps the value saved last.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
