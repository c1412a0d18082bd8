/*
 * Shows the help screen. A web page loads in an embedded WebView with JavaScript enabled, and the
 * back arrow is wired to a navigation listener. A "Contact Me" dialog opens at once, on top of the
 * page. The dialog holds one row of tappable icons, one per contact option, and each icon opens
 * that option's link through ContactClickListener. The system UI is hidden last.
 */
package net.dorredex.konomi;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.ui.NavClickListener;
import app.ui.FullscreenActivity;
import app.ui.ContactOption;
import app.ui.ContactClickListener;

public final class HelpActivity extends FullscreenActivity {
    /** Read by the listeners only to load this class. */
    public static int unusedFlag;

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131361794);

        ImageView backNav = (ImageView)this.findViewById(R.id.backNav);
        View webViewView = this.findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
        this.webView = (WebView)webViewView;
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        // Setting a WebViewClient makes links tapped in the page load inside this WebView rather
        // than opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        String helpUrl = "https://vendor.example/using-app/";
        webView.loadUrl(helpUrl);
        backNav.setOnClickListener(new NavClickListener(2, this));

        // Five options; each pairs a label, an icon resource and the link its icon opens.
        Iterable contactOptions = CollectionsKt.listOf(new ContactOption[]{
                new ContactOption("WhatsApp", 2131099700, "https://wa.me/000000000000?text=Hi, I need help"),
                new ContactOption("Telegram", 2131099697, "https://t.me/example_support"),
                new ContactOption("Instagram", 2131099687, "https://www.instagram.com/example_studio"),
                new ContactOption("TikTok", 2131099698, "https://www.tiktok.com/@example_studio"),
                new ContactOption("Email", android.R.drawable.ic_dialog_email, "mailto:support@vendor.example")
        });

        // Inflated with no parent, so the root's layout params from XML are not applied; the view
        // is only used as the dialog's content.
        View dialogView = (View)this.getLayoutInflater().inflate(2131361799, (ViewGroup)null);
        TableLayout iconRow = (TableLayout)dialogView.findViewById(R.id.iconRow);
        TableRow row = new TableRow(this);
        row.setLayoutParams((ViewGroup.LayoutParams)(new TableLayout.LayoutParams(-2, -2)));
        row.setGravity(1);
        // One square size, taken from a dimension resource, is used for every icon.
        int iconSize = this.getResources().getDimensionPixelSize(2131034121);

        for (ContactOption option : (Iterable<ContactOption>)contactOptions) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(option.iconResId);

            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(iconSize, iconSize);
            // Margins are raw pixels, so 16 on each side puts 32 pixels between neighbouring icons
            // whatever the screen density.
            layoutParams.setMarginStart(16);
            layoutParams.setMarginEnd(16);
            icon.setLayoutParams(layoutParams);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The listener gets both the option and its icon view.
            icon.setOnClickListener(new ContactClickListener(option, icon, 1));
            row.addView(icon);
        }

        // Every icon goes into this single row, so all five sit side by side rather than wrapping.
        iconRow.addView(row);

        // The dialog appears on every onCreate, including recreation; Close has no listener and
        // only dismisses it.
        new AlertDialog.Builder(this)
                .setTitle("Contact Me")
                .setView(dialogView)
                .setNegativeButton("Close", null)
                .show();

        this.hideSystemUi();
    }
}
