/*
 * Static pass-throughs to platform calls that check whether notifications are enabled, build or
 * read locale lists, parse HTML into styled text, ask whether the current user is unlocked, and
 * configure notification builders.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.os.UserManager;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public abstract class PlatformCompat {
    public static boolean areNotificationsEnabled(NotificationManager nm) {
        return nm.areNotificationsEnabled();
    }

    public static LocaleList createLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }

    public static Spanned fromHtml(String source) {
        // Flag 0 selects the legacy HTML parsing mode.
        return Html.fromHtml(source, 0);
    }

    public static LocaleList getLocales(Configuration config) {
        return config.getLocales();
    }

    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder action, boolean allow) {
        action.setAllowGeneratedReplies(allow);
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        // Passing null leaves the builder with no remote-input reply history.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
