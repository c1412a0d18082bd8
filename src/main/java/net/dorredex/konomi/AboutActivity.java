/*
 * Shows the about screen. An HTML string resource is rendered into a text view with tappable
 * links, the back arrow gets a navigation listener, and the system UI is then hidden.
 */
package net.dorredex.konomi;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.FullscreenActivity;
import app.ui.NavClickListener;

import app.compat.PlatformCompat;

public final class AboutActivity extends FullscreenActivity {
    /** Read by the listeners only to load this class. */
    public static int unusedFlag;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131361792);

        ImageView backNav = (ImageView)this.findViewById(R.id.backNav);
        TextView linkTextView = (TextView)this.findViewById(R.id.linkTextView);
        String text = this.getString(2131623939);
        // On API 24 and later the HTML goes through PlatformCompat; older versions use the
        // single-argument Html.fromHtml.
        linkTextView.setText(Build.VERSION.SDK_INT >= 24 ? PlatformCompat.fromHtml(text) : Html.fromHtml(text));
        // Without LinkMovementMethod, links in the rendered HTML would show but not respond to
        // taps.
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        backNav.setOnClickListener(new NavClickListener(0, this));

        this.hideSystemUi();
    }
}
