package kr.org.talnelix.ui.custom.webview;

import android.webkit.WebChromeClient;

/**
 * Common base of the app's WebChromeClients; each screen overrides the dialogs and custom views.
 */
public class CustomWebChromeClient extends WebChromeClient {
}
