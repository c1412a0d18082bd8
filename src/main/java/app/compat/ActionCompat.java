/*
 * Wraps one platform call that lets a notification action run without device authentication.
 */
package app.compat;

import android.app.Notification;

public abstract class ActionCompat {
    public static void disableAuthenticationRequired(Notification.Action.Builder action) {
        action.setAuthenticationRequired(false);
    }
}
