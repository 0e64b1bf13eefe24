/*
 * WebView client that sends a navigation to the WebView or to another app, depending on the URL
 * scheme. The request-based overload forwards to the string one, so both WebView entry points
 * follow the same rule.
 */
package kr.org.talnelix.ui.custom.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import kr.org.talnelix.util.LogManager;

/**
 * Keeps http and https pages in the WebView and hands every other scheme (tel:, mailto:, market:,
 * intent:) to the app that handles it.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        try {
            // intent: URLs are parsed into the intent they encode; any other scheme becomes an
            // ACTION_VIEW of the raw URI.
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            // A malformed intent URI, or a scheme with no app to handle it, is only logged; true
            // is still returned, so the WebView does not try to load it.
            LogManager.debugPrintStackTrace(e);
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
