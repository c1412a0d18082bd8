/*
 * TextToSpeech init callback for a CountOnMeActivity. On a successful start it sets the engine to
 * the given locale and shows a toast when the language is missing or unsupported. On any other
 * status it shows an initialization failure toast.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

import net.dorredex.konomi.CountOnMeActivity;

/** Sets the TTS language once the engine is ready and reports failures. */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final CountOnMeActivity activity;
    public final Locale locale;

    public TtsInitListener(CountOnMeActivity countOnMeActivity, Locale locale) {
        this.activity = countOnMeActivity;
        this.locale = locale;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        Integer languageAvailable;
        CountOnMeActivity countOnMeActivity = this.activity;
        Intrinsics.checkNotNullParameter(countOnMeActivity, "this$0");
        // Status 0 is TextToSpeech.SUCCESS.
        if (i == 0) {
            TextToSpeech textToSpeech = countOnMeActivity.textToSpeech;
            // With no engine stored on the activity, the language is not set and no toast is
            // shown.
            if (textToSpeech == null) {
                languageAvailable = null;
            } else {
                languageAvailable = Integer.valueOf(textToSpeech.setLanguage(this.locale));
            }
            // -1 is LANG_MISSING_DATA and -2 is LANG_NOT_SUPPORTED; both show the same message,
            // and any other result passes silently.
            if (languageAvailable != null && languageAvailable.intValue() == -1) {
                Toast.makeText(countOnMeActivity, "Language not supported", 0).show();
                return;
            }
            if (languageAvailable != null && languageAvailable.intValue() == -2) {
                Toast.makeText(countOnMeActivity, "Language not supported", 0).show();
                return;
            }
            return;
        }
        Toast.makeText(countOnMeActivity, "TTS Initialization failed", 0).show();
    }
}
