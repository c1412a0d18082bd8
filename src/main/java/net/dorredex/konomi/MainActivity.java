/*
 * Main menu screen. Six tile layouts sit in a grid and are sized as squares from the screen
 * dimensions: two per row in portrait, three per column in landscape. Sizing runs once in onCreate
 * and again whenever onConfigurationChanged reports a new orientation. If the launch intent asks
 * for a redirect, onCreate first starts CountOnMeActivity with the same extras, then still builds
 * this menu underneath it. Each tile gets a MainNavListener with an index that picks its
 * destination.
 */
package net.dorredex.konomi;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import app.ui.FullscreenActivity;
import app.ui.MainNavListener;

import java.util.Iterator;

public final class MainActivity extends FullscreenActivity {
    /** Read by the listeners only to load this class. */
    public static int unusedFlag;

    /**
     * Any value other than "landscape" takes the portrait formula.
     */
    public final void resizeTiles(String orientation) {
        GridLayout gridLayout = (GridLayout)this.findViewById(R.id.gridLayout);
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        int startPadding = this.getResources().getDimensionPixelSize(2131034119);
        // Start and end padding come from the same resource, so both sides are equal.
        int endPadding = this.getResources().getDimensionPixelSize(2131034119);
        int spacing = this.getResources().getDimensionPixelSize(2131034122);
        int tileSize;
        if (orientation.equals("landscape")) {
            // Landscape fits three tiles into the height, minus padding on both ends and two gaps.
            // With a height of 1080, padding of 40 and spacing of 16: (1080 - 40 - 40 - 32) / 3 =
            // 968 / 3 = 322, since integer division drops the fraction.
            tileSize = (screenHeight - this.getResources().getDimensionPixelSize(2131034120)
                    - this.getResources().getDimensionPixelSize(2131034120) - spacing * 2) / 3;
        } else {
            // Portrait fits two tiles into the width, minus both paddings and one gap. With a
            // width of 1080, paddings of 32 and spacing of 16: (1080 - 32 - 32 - 16) / 2 = 500.
            tileSize = (screenWidth - startPadding - endPadding - spacing) / 2;
        }

        Iterable tiles = CollectionsKt.listOf(new LinearLayout[]{
                (LinearLayout)this.findViewById(R.id.countOnMe),
                (LinearLayout)this.findViewById(R.id.startNewMatch),
                (LinearLayout)this.findViewById(R.id.myTeam),
                (LinearLayout)this.findViewById(R.id.settings),
                (LinearLayout)this.findViewById(R.id.help),
                (LinearLayout)this.findViewById(R.id.exit)
        });
        Iterator iterator = tiles.iterator();

        while(iterator.hasNext()) {
            LinearLayout tile = (LinearLayout)iterator.next();
            ViewGroup.LayoutParams layoutParams = tile.getLayoutParams();
            // Width and height are set to the same value, so every tile is square.
            layoutParams.width = tileSize;
            layoutParams.height = tileSize;
            tile.setLayoutParams(layoutParams);
        }

        // Requests a new layout pass for the grid after the tile sizes change.
        gridLayout.requestLayout();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Orientation 1 maps to portrait and 2 to landscape; any other value leaves the tiles at
        // their current size.
        switch(newConfig.orientation) {
            case 1:
                this.resizeTiles("portrait");
                break;
            case 2:
                this.resizeTiles("landscape");
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131361795);

        Bundle extras = this.getIntent().getExtras();
        // A missing extra counts as false, so the redirect happens only when it is explicitly set.
        if (this.getIntent().getBooleanExtra("REDIRECT_START_MATCH", false)) {
            Intent intent = new Intent(this, CountOnMeActivity.class);
            intent.setFlags(603979776);

            // Forward the launch extras
            if (extras != null) {
                intent.putExtras(extras);
            }

            // This activity is not finished, so it keeps being set up below and stays behind the
            // started activity.
            this.startActivity(intent);
        }

        // Set up tile navigation
        ((LinearLayout)this.findViewById(R.id.countOnMe)).setOnClickListener(new MainNavListener(this, 0));
        ((LinearLayout)this.findViewById(R.id.startNewMatch)).setOnClickListener(new MainNavListener(this, 1));
        ((LinearLayout)this.findViewById(R.id.myTeam)).setOnClickListener(new MainNavListener(this, 1));
        ((LinearLayout)this.findViewById(R.id.settings)).setOnClickListener(new MainNavListener(this, 2));
        ((LinearLayout)this.findViewById(R.id.help)).setOnClickListener(new MainNavListener(this, 3));
        ((LinearLayout)this.findViewById(R.id.exit)).setOnClickListener(new MainNavListener(this, 4));

        // Initial resize based on orientation
        int orientation = this.getResources().getConfiguration().orientation;
        // If the orientation is neither 1 nor 2, the tiles keep their size from the layout XML.
        switch(orientation) {
            case 1:
                this.resizeTiles("portrait");
                break;
            case 2:
                this.resizeTiles("landscape");
        }

        this.hideSystemUi();
        this.getWindow().addFlags(128);
    }
}
