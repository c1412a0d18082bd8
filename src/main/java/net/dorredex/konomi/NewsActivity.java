/*
 * Shows the news screen. A remote page loads into an embedded WebView with JavaScript enabled, the
 * back arrow gets a navigation listener, and the system UI is then hidden.
 */
package net.dorredex.konomi;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.ui.NavClickListener;
import app.ui.FullscreenActivity;

public final class NewsActivity extends FullscreenActivity {
    /** Read by the listeners only to load this class. */
    public static int unusedFlag;

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131361797);

        ImageView backNav = (ImageView)this.findViewById(R.id.backNav);
        View webViewView = this.findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
        // Kept in a field so the WebView can be reached outside onCreate.
        this.webView = (WebView)webViewView;
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        // With a WebViewClient set, links tapped in the page stay in this WebView instead of
        // opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        webView.loadUrl("https://app.vendor.example/badminton_fun_facts?view_type=secondary");
        // Index 3 tells the shared NavClickListener which screen it is attached to.
        backNav.setOnClickListener(new NavClickListener(3, this));
        this.hideSystemUi();
    }
}
