/*
 * Opens a WebView on AppConstants.URLS.MAP and passes three intent extras into the page. After
 * each page load it calls the page's JavaScript function setting(locations, locationType,
 * categoryKey). The extras are escaped for single-quoted string literals before being put into the
 * script. JavaScript alerts become native dialogs that cannot be dismissed by cancelling.
 * Downloads from the page go to the system DownloadManager, which saves them in the public
 * Downloads directory. The close button finishes the activity.
 */
package kr.org.talnelix.ui.view.map;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.webview.CustomWebChromeClient;
import kr.org.talnelix.ui.custom.webview.CustomWebViewClient;
import kr.org.talnelix.util.LogManager;

public class MappingWebViewActivity extends AppCompatActivity {
    private static final String TAG = "MappingWebViewActivity";

    // Views (WebView)
    private WebView mWebView;

    private ImageButton mCloseButton;

    /**
     * Read once in initialize() and reused on every page finish. Each may be null if the extra is
     * missing.
     */
    private String locationType;
    private String locations;
    private String categoryKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mapping_webview);

        initialize();
    }

    /**
     * Only calls the default behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only calls the default behaviour. WebView history is not checked here, so back does not step
     * back through earlier pages.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initialize() {
        Intent intent = getIntent();

        locationType = intent.getStringExtra("kr.org.talnelix.LOCATION_TYPE");
        locations = intent.getStringExtra("kr.org.talnelix.LOCATIONS");
        categoryKey = intent.getStringExtra("kr.org.talnelix.CATEGORY_UID");

        mWebView = findViewById(R.id.webView_dialog);

        WebSettings webSettings = mWebView.getSettings();
        // Renders the WebView in a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        {
            // JavaScript must be on, because onPageFinished calls the page's setting() function
            // through a javascript: URL.
            webSettings.setJavaScriptEnabled(true);

            /* Zooms out so that the page fits the screen width. */
            webSettings.setLoadWithOverviewMode(true);

            /* Add wide viewport meta tag support. */
            webSettings.setUseWideViewPort(true);

            /* It sets zoom according to a pinch of grip. */
            webSettings.setSupportZoom(true);

            /* Disables the built-in zoom mechanisms. */
            webSettings.setBuiltInZoomControls(false);

            /* Lays the content out in a single column. */
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            /* Loads from the network without using the cache. */
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            /* Enable DOM storage APIs. */
            webSettings.setDomStorageEnabled(true);
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);

        // MainWebViewClient injects the extras on page finish, MainWebChromeClient turns alerts
        // into dialogs, and downloadListener hands file links to DownloadManager.
        mWebView.setWebViewClient(new MainWebViewClient());
        mWebView.setWebChromeClient(new MainWebChromeClient());
        mWebView.setDownloadListener(downloadListener);

        // URL loading
        mWebView.loadUrl(AppConstants.URLS.MAP);

        mCloseButton = findViewById(R.id.btn_webview_dialog_close);
        mCloseButton.setOnClickListener(view -> finish());
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJs(String value) {
        // Backslashes are doubled first so that the backslashes added by later replaces are not
        // doubled again. For example, a'b\c becomes a\'b\\c; in the reverse order it would become
        // a\\'b\\c and end the string early. String.valueOf turns a null value into the text
        // "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Download setting Callback
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // Any exception in building or queueing the request is caught below, including a
                // URL that DownloadManager will not accept.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                request.addRequestHeader("User-Agent", userAgent);
                // The request is sent with the page's User-Agent and an isApp=Y header.
                request.addRequestHeader("isApp", "Y");
                request.setDescription("Downloading file");

                // Strips the disposition keywords, quotes, semicolons and spaces to leave a bare
                // name: attachment; filename="a b.pdf" becomes ab.pdf. Without the header the name
                // is guessed from the URL and MIME type.
                String fileName = contentDisposition == null ? URLUtil.guessFileName(url, null, mimetype) : contentDisposition.replace("inline; filename=", "").replace("\"", "").replace("attachment;", "").replace("filename=", "").replace(";", "").replace(" ", "");
                // The same stripped name is used as the notification title and as the file name on
                // disk.
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file is saved under the public Downloads directory with that name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getApplicationContext(), "파일을 다운로드합니다.", Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                // On failure the exception is only logged. No toast is shown, so the user gets no
                // notice that the download did not start.
                LogManager.debugPrintStackTrace(exception);
            }
        }
    };

    /**
     * Main WebChromeClient
     */
    private class MainWebChromeClient extends CustomWebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so OK is the only way out, and OK calls
            // result.confirm(). Returning true tells the WebView the alert was handled here and
            // that the page waits for that confirm.
            new AlertDialog.Builder(MappingWebViewActivity.this)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        /**
         * Left empty, so a page's request to show a custom (for example fullscreen) view is not
         * acted on.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        }

        /**
         * Left empty, to match onShowCustomView.
         */
        @Override
        public void onHideCustomView() {

        }
    }

    /**
     * Main WebViewClient
     */
    private class MainWebViewClient extends CustomWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, so each page, including later navigations, gets
            // setting() called with the escaped locations, locationType and categoryKey.
            mWebView.loadUrl("javascript:setting('" + escapeJs(locations) + "', '" + escapeJs(locationType) + "', '" + escapeJs(categoryKey) + "')");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers all URL handling to CustomWebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to CustomWebViewClient, the same as the String-based overload.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
