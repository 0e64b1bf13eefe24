/*
 * Activity that fills the shared WebView layout with the server's terms of use. onCreate runs
 * initialize after super.onCreate, which sets the title, configures the WebView and loads the
 * fixed terms address.
 */
package kr.org.talnelix.ui.drawer.terms;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.webview.CustomWebChromeClient;
import kr.org.talnelix.ui.custom.webview.CustomWebViewClient;

/**
 * Shows the terms of use page of the server in a WebView.
 */
public class TermsActivity extends BaseActivity {

    private WebView mWebView;

    private void initialize() {
        // The title is skipped when the layout has no toolbar.
        if (toolbar != null) {
            setTitleView(true, "이용약관", false, false, false);
        }

        mWebView = findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage stay on for the page's scripts, and the cache is bypassed so
        // updated terms appear on the next visit.
        webSettings.setJavaScriptEnabled(true);
        // Overview mode with a wide viewport makes a wide page fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // CustomWebViewClient keeps web links in place and sends other schemes to external apps.
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.loadUrl(AppConstants.URLS.TERMS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public int contentView() {
        return R.layout.activity_webview;
    }
}
