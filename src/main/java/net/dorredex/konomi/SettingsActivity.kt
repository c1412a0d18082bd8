/*
 * Builds the settings screen by restoring saved values through SettingsHelper into its views, then
 * attaching listeners that handle later edits. onCreate inflates the layout, fills in the contact
 * name, paints the four team colour swatches, and selects the saved font position and language.
 * Only after that does it wire up the colour, spinner, reset, enter and return controls. Restoring
 * happens before any listener is attached, and the listeners receive the same views that were just
 * painted.
 */
package net.dorredex.konomi

import app.settings.SettingsHelper
import app.settings.TeamColorDialog
import app.ui.ContactClickListener
import app.ui.FullscreenActivity
import app.ui.NavClickListener
import ui.ResetColorsClickListener
import app.ui.SettingsCallback
import ui.SpinnerSelectionListener
import app.ui.TeamColorClickListener

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

class SettingsActivity : FullscreenActivity() {




    companion object {
        /**
         * Spinner position used when the saved language code is not found in the code list.
         */
        const val DEFAULT_SELECTION = 0
    }

// Fungsi Helper untuk Menerapkan Warna ke Background View
    fun applyBackgroundColors(views: Map<String, View>) {
        // Each key in views must also have an entry in the default colours, because a missing
        // default comes back as null and the cast to Int then throws.
        val defaultColors = SettingsHelper.defaultTeamColors() // Ambil nilai defaultnya
        views.forEach { (key, view) ->
            // Ambil warna dari SettingsHelper dengan nilai default yang sesuai
            val color = SettingsHelper.getPreference(this, key, defaultColors[key] as Int)
            // Terapkan warna langsung
            view.setBackgroundColor(color as Int)
        }
    }

// Fungsi Dialog
    fun showConfirmDialog(
        teamKey: String,
        colorView: View,
        colorLabel: TextView,
    ) {
        TeamColorDialog(
            this, // Context Aktivitas
            SettingsCallback( // TANDA KURUNG '(' DI SINI WAJIB ADA
                this,
                teamKey,
                colorView,
                colorLabel
            ) // TANDA KURUNG ')' DI SINI WAJIB ADA
        )
            .show() // MEMANGGIL TEPAT SETELAH TANDA KURUNG TUTUP
    }   // ====================================

    // PENGATUR UTAMA onCreate
    // ====================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_settings)

        // ------------------------------------
        // A. Visualiser Warna
        // ------------------------------------
        val team1BgColor = findViewById<View>(R.id.team1ColorView)
        val team1ColorName = findViewById<TextView>(R.id.team1ColorName)
        val btnTeam1Color = findViewById<Button>(R.id.btnTeam1Color)

        val team2BgColor = findViewById<View>(R.id.team2ColorView)
        val team2ColorName = findViewById<TextView>(R.id.team2ColorName)
        val btnTeam2Color = findViewById<Button>(R.id.btnTeam2Color)

        val team1FontColor = findViewById<View>(R.id.team1FontColorView)
        val team1FontColorName = findViewById<TextView>(R.id.team1FontColorName)
        val btnTeam1FontColor = findViewById<Button>(R.id.btnTeam1FontColor)

        val team2FontColor = findViewById<View>(R.id.team2FontColorView)
        val team2FontColorName = findViewById<TextView>(R.id.team2FontColorName)
        val btnTeam2FontColor = findViewById<Button>(R.id.btnTeam2FontColor)

        val typefaceSpinner = findViewById<Spinner>(R.id.typefaceSpinner)
        val contactEditText = findViewById<EditText>(R.id.contactEditText)
        val resetButton = findViewById<Button>(R.id.btnDefaultScore)
        val enterButton = findViewById<Button>(R.id.btnEnter)
        val spinner = findViewById<Spinner>(R.id.spinnerLanguage)
        val returnButton = findViewById<ImageView>(R.id.btnNext)

        // The toString call keeps setText working whatever type getPreference hands back for this
        // key.
        contactEditText.setText(
            SettingsHelper.getPreference(
                this,
                "device_common_name",
                ""
            ).toString()
        )

// Definisikan map View sesuai layout Settings Anda
// Penerapan warna langsung
        val targetViews = mapOf(
            "team_1_background_color" to team1BgColor,
            "team_2_background_color" to team2BgColor,
            "team_1_font_color" to team1FontColor,
            "team_2_font_color" to team2FontColor
        )
        // The four swatches are painted from saved preferences before any listener is attached, so
        // the screen opens showing the current colours.
        applyBackgroundColors(targetViews)

        // ------------------------------------
        // C. Spinner (STATUS AKTIF)
        // ------------------------------------

        // 🔥 DAFTAR FONT
        val fonts = arrayOf(
            "Default",
            "Sans-serif",
            "Monospace",
            "Cursive",
            "Serif"
        )

// Adapter Fonts
        val fontAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, fonts)
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The order of fonts matters: the saved "font_family" value is used directly as a spinner
        // position, so position 0 is "Default" and reordering the entries changes what a saved
        // index selects.
        typefaceSpinner.adapter = fontAdapter

// Set posisi terakhir
        val lastFont = SettingsHelper.getPreference(this, "font_family", 0)
        // lastFont is cast to Int, so a non-integer value stored under "font_family" makes this
        // line throw.
        typefaceSpinner.setSelection(lastFont as Int)

        // 🔥 BAGIAN SAMPING (Tim / Bahasa)
        val languageNames = SettingsHelper.languageNames
        // langCodes must line up index for index with languageNames, because a spinner position is
        // turned into a code by index.
        val langCodes = SettingsHelper.languageCodes

        val sideAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, languageNames)
        sideAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = sideAdapter

        // The saved language code is read with "id" as its fallback, then turned into a spinner
        // position through langCodes.
        val lastLang = SettingsHelper.getPreference(this, "language1", "id")

        // indexOf gives -1 when the saved code is absent, for example a code no longer in
        // languageCodes, and the selection then falls back to DEFAULT_SELECTION, position 0.
        val langIndex = langCodes.indexOf(lastLang)
        spinner.setSelection(if (langIndex >= 0) langIndex else DEFAULT_SELECTION)
        // Pastikan Index valid

        // ------------------------------------
        // D. Listener Warna
        // ------------------------------------

        btnTeam1Color.setOnClickListener(
            TeamColorClickListener(
                this,
                team1BgColor,
                team1ColorName,
                0
            )
        )
        // Like the team 1 button above, each colour button gets its own swatch, label and a
        // distinct index from 0 to 3, in swatch order: team 1 background, team 2 background, team
        // 1 font, team 2 font.
        btnTeam2Color.setOnClickListener(
            TeamColorClickListener(
                this,
                team2BgColor,
                team2ColorName,
                1
            )
        )
        btnTeam1FontColor.setOnClickListener(
            TeamColorClickListener(
                this,
                team1FontColor,
                team1FontColorName,
                2
            )
        )

        btnTeam2FontColor.setOnClickListener(
            TeamColorClickListener(
                this,
                team2FontColor,
                team2FontColorName,
                3
            )
        )
        // The two spinners use different SpinnerSelectionListener constructors, and only the
        // language spinner's listener receives langCodes.
        typefaceSpinner.onItemSelectedListener = SpinnerSelectionListener(this)
        spinner.onItemSelectedListener = SpinnerSelectionListener(langCodes, this)

        // The reset listener is given all four swatch views, in the same order as in targetViews.
        resetButton.setOnClickListener(
            ResetColorsClickListener(
                this,
                team1BgColor,
                team2BgColor,
                team1FontColor,
                team2FontColor
            )
        )
        enterButton.setOnClickListener(
            ContactClickListener(
                contactEditText,
                this,
                2
            )
        )

        returnButton.setOnClickListener(NavClickListener(4, this))

    }
}
