/*
 * Shows one group's web page in a WebView. The group is picked by the "GROUP" intent extra, used
 * as an index into the shared AppVariables.mGroupModelList. onCreate calls initialize, which sets
 * the title, configures the WebView, attaches the page client, chrome client and download
 * listener, and only then loads the group URL. The page client shows the base class's loading
 * dialog when a page starts and hides it when the page finishes. JavaScript alerts become native
 * dialogs, and files the page offers for download go to the system DownloadManager, which saves
 * them in the public Downloads folder.
 */
package kr.org.talnelix.ui.drawer.group.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import android.widget.Toast;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.webview.CustomWebChromeClient;
import kr.org.talnelix.ui.custom.webview.CustomWebViewClient;
import kr.org.talnelix.util.LogManager;

public class GroupViewActivity extends BaseActivity{
    private static final String TAG = GroupViewActivity.class.getSimpleName();

    private GroupModel mGroupModel;

    private WebView mWebView;

    /**
     * Index into AppVariables.mGroupModelList. It is 0 when the intent has no "GROUP" extra, so
     * the list must hold at least that entry or the get below throws.
     */
    private int nSelectedGroup;

    private void initialize(){
        nSelectedGroup = getIntent().getIntExtra("GROUP", 0);
        mGroupModel = AppVariables.mGroupModelList.get(nSelectedGroup);
        if(toolbar != null){
            setTitleView(true, mGroupModel.getName(), false, false, false);
        }

        mWebView = findViewById(R.id.webView);
        final WebSettings webSettings = mWebView.getSettings();

        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webSettings.setJavaScriptEnabled(true); // enable javascript

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With LOAD_NO_CACHE, every load of the group page goes to the network instead of reusing
        // cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);

        // The clients are attached before loadUrl so that the first page's start and finish events
        // already reach the loading dialog.
        mWebView.setWebViewClient(new MainWebViewClient());
        mWebView.setWebChromeClient(new MainWebChromeClient());

        mWebView.setDownloadListener(downloadListener);

        // The group uid is used twice, once right after the GROUP prefix and once as the key
        // parameter. For example, uid 42 gives GROUP + "42&key=42".
        mWebView.loadUrl(AppConstants.URLS.GROUP + mGroupModel.getGroupUid() + "&key=" + mGroupModel.getGroupUid());
    }

    /**
     * Called when the page asks for content the WebView hands off as a download. It passes along
     * the page's user agent plus an isApp header. Any exception while building or queuing the
     * request is only logged, and then no toast appears.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            try{
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                request.addRequestHeader("User-Agent", userAgent);
                request.addRequestHeader("isApp", "Y");
                request.setDescription("Downloading file");

                // Strips the header wrappers to leave a bare name, e.g. attachment;
                // filename="report.pdf" becomes report.pdf. All spaces are removed, including ones
                // inside the name. Without the header the name is guessed below.
                String fileName = (contentDisposition == null ? "" : contentDisposition).replace("inline; filename=", "").replace("\"","")
                        .replace("attachment;","").replace("filename=","").replace(";","").replace(" ","");
                // Cuts any path off the cleaned header name, or guesses a name when nothing usable
                // is left.
                fileName = downloadFileName(fileName, url, contentDisposition, mimeType);

                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The cleaned name is both the notification title and the file name under the
                // public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager dm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getApplicationContext(), "파일을 다운로드합니다.", Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                LogManager.debugPrintStackTrace(e);
            }
        }
    };

    /**
     * Keeps only the text after the last '/' or '\\'. For example, "../docs/a.pdf" gives "a.pdf".
     * When neither separator is present, lastIndexOf returns -1, so the start is 0 and the whole
     * name is kept. An empty name, ".", or ".." falls back to URLUtil.guessFileName, which works
     * from the URL, the header and the MIME type.
     */
    private String downloadFileName(String name, String url, String contentDisposition, String mimeType) {
        String fileName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        }
        return fileName;
    }

    @Override
    public int contentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Wraps the custom page client so page loads drive the loading dialog. A NullPointerException
     * from showing or hiding the dialog is logged and swallowed, so the page keeps loading.
     */
    private class MainWebViewClient extends CustomWebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try{
                hideLoadingDialog();
            }catch (NullPointerException e){
                LogManager.debugPrintStackTrace(e);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try{
                showLoadingDialog();
            }catch (NullPointerException e){
                LogManager.debugPrintStackTrace(e);
            }
        }

        /**
         * Both overloads only defer to the parent; between them they cover the older string
         * callback and the request-based callback.
         */
        @Override
        @SuppressWarnings("deprecated")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private class MainWebChromeClient extends CustomWebChromeClient{
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The dialog cannot be cancelled, so result.confirm runs only through OK, and the
            // page's alert call stays pending until then. Returning true tells the WebView the app
            // has taken over the alert.
            new AlertDialog.Builder(GroupViewActivity.this)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        /**
         * These empty overrides replace the parent's handling, so a page's request for a custom
         * full-screen view shows nothing and hiding it does nothing.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        }

        @Override
        public void onHideCustomView() {

        }
    }
}
