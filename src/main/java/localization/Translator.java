package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The spoken phrases of the score screen, kept as string resources in Indonesian (the default),
 * English (en) and Chinese (zh). The key "dict1.name" reads the string dict1_name.
 */
public abstract class Translator {
    public static Resources resources;
    public static String packageName;

    /** Makes later translations use the language with this code. */
    public static void applyLocale(Context context, String code) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(code));
        resources = context.createConfigurationContext(configuration).getResources();
        packageName = context.getPackageName();
    }

    /** A key with no phrase, such as a sentence made at run time, is spoken as it stands. */
    public static String translate(String key) {
        int id = resources.getIdentifier(key.replace('.', '_'), "string", packageName);
        return id == 0 ? key.substring(key.indexOf('.') + 1) : resources.getString(id);
    }
}
