/*
 * Static helpers that cast an untyped argument to a platform Icon and read its resource id,
 * resource package, type or URI; a non-Icon argument throws ClassCastException. A further helper
 * sets a notification action's semantic action to 0.
 */
package app.compat;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconAccessor {
    public static int getResId2(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static String getResPackage2(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getType2(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getUri2(Object obj) {
        return ((Icon) obj).getUri();
    }

    public static void setSemanticActionDefault(Notification.Action.Builder action) {
        action.setSemanticAction(0);
    }
}
