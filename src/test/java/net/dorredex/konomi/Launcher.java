/*
 * Resolves the app's launcher activity from a MAIN/LAUNCHER query and starts it in Robolectric
 * with that intent. It then prints each home-grid tile's label and its layout size in pixels.
 * Nothing is asserted, so the run fails only if a step throws.
 */
package net.dorredex.konomi;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric from its launcher intent and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if no launcher activity exists.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass requires the launcher class to be MainActivity or a subclass of it.
        MainActivity home = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(MainActivity.class), launch).setup().get();
        GridLayout grid = home.findViewById(R.id.gridLayout);
        System.out.println("Home screen (" + info.activityInfo.name + "):");
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup tile = (ViewGroup) grid.getChildAt(i);
            // Each tile must be a ViewGroup whose first child is a TextView; the sizes printed are
            // its layout params.
            System.out.println("  tile " + (i + 1) + ": " + ((TextView) tile.getChildAt(0)).getText()
                    + " (" + tile.getLayoutParams().width + "x" + tile.getLayoutParams().height + " px)");
        }
    }
}
