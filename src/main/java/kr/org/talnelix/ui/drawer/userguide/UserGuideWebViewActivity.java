/*
 * Opens a web page chosen by the MENU_TYPE intent extra: "U" loads AppConstants.URLS.USER_GUIDE
 * and "O" loads OLD_USER_GUIDE, each with a matching toolbar title. initialize runs from onCreate;
 * it shows the loading dialog, configures the WebView, installs the two inner clients and then
 * starts the load. MainWebViewClient hides the dialog when a page finishes loading. Any other or
 * missing extra loads nothing and sets no title, so the dialog stays up. MainWebChromeClient turns
 * JavaScript alerts into native dialogs.
 */
package kr.org.talnelix.ui.drawer.userguide;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.webview.CustomWebChromeClient;
import kr.org.talnelix.ui.custom.webview.CustomWebViewClient;
import kr.org.talnelix.util.LogManager;

public class UserGuideWebViewActivity extends BaseActivity {

    // 멤버변수
    private String mMenuType;

    /**
     * Bound in initialize only after showLoadingDialog, so the dialog is already up before any
     * page can finish.
     */
    private WebView mWebView;

    // 초기화 함수
    private void initialize() {
        // 인텐트 수신
        Intent intent = getIntent();
        // A missing extra leaves mMenuType null, so every later branch checks for null before
        // calling equals.
        if (getIntent() != null) {
            mMenuType = intent.getStringExtra("MENU_TYPE");
        }

        // 타이틀 설정
        if (toolbar != null) {
            // Only "U" and "O" set a title; any other value leaves the toolbar title unchanged.
            if (mMenuType != null && mMenuType.equals("U")) {
                setTitleView(true, "사용자 가이드", false, false, false);
            } else if (mMenuType != null && mMenuType.equals("O")) {
                setTitleView(true, "고령자 사용가이드", false, false, false);
            }
        }

        // 로딩 다이얼로그 노출
        showLoadingDialog();

        // 뷰를 초기화한다.
        mWebView = findViewById(R.id.guide_webview);

        WebSettings webSettings = mWebView.getSettings();
        // Renders the WebView on a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);
        // Overview mode combined with a wide viewport fits the page width to the screen when it
        // loads.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE fetches the guide from the network on every load instead of using a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);

        // The clients are installed before loadUrl, so the first page's onPageFinished already
        // reaches hideLoadingDialog.
        mWebView.setWebChromeClient(new MainWebChromeClient());
        mWebView.setWebViewClient(new MainWebViewClient());

        // 사용자 가이드라면, 사용자 가이드 URL로 불러오고
        if (mMenuType != null && mMenuType.equals("U")) {
            // The same "U"/"O" choice as the title, so the title and the page always match.
            mWebView.loadUrl(AppConstants.URLS.USER_GUIDE);
        } else if (mMenuType != null && mMenuType.equals("O")) {
            // 고령자 사용 가이드 일때는 고령자 사용 가이드 URL로 불러온다.
            mWebView.loadUrl(AppConstants.URLS.OLD_USER_GUIDE);
        }
    }


    ///////////////////////////////////////////////////////////////////
    // Sub Class
    ///////////////////////////////////////////////////////////////////

    /**
     * MainWebChromeClient: handles JavaScript alert dialogs; custom views are ignored.
     */
    private class MainWebChromeClient extends CustomWebChromeClient {

        // 커스텀 뷰는 처리하지 않는다.
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        }

        /**
         * Left empty, like onShowCustomView, so full-screen custom views from the page are never
         * shown.
         */
        @Override
        public void onHideCustomView() {
        }

        // JavaScript alert()
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert can't be cancelled, and result.confirm() runs only from OK, so the page's
            // script waits until the user taps it.
            AlertDialog.Builder dialog = new AlertDialog.Builder(UserGuideWebViewActivity.this);
            dialog.setTitle("알림") //
                    .setMessage(message)//
                    .setPositiveButton(android.R.string.ok, (dialog1, which) -> result.confirm())//
                    .setCancelable(false).create().show();

            // returning true indicates that we handled the dialog
            return true;
        }

    }

    /**
     * MainWebViewClient: hides the loading dialog when a page has finished loading.
     */
    private class MainWebViewClient extends CustomWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Both URL-loading overloads just defer to CustomWebViewClient, so link handling is left
         * to the parent class.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This fires for every page that finishes, including later navigations; hiding an
            // already hidden dialog does nothing.
            super.onPageFinished(view, url);
            // A NullPointerException from hideLoadingDialog is logged instead of escaping the
            // WebView callback.
            try {
                hideLoadingDialog();
            } catch (NullPointerException nullPointerException) {
                LogManager.debugPrintStackTrace(nullPointerException);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////
    // Override Function
    ///////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * These lifecycle overrides only call super and add no behaviour of their own.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int contentView() {
        // Layout resource holding the guide_webview used in initialize.
        return R.layout.activity_user_guide;
    }
}
