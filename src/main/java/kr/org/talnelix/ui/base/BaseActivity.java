/*
 * Base screen for the app. onCreate sets the shared layout (toolbar plus content area), then
 * initialize finds the toolbar views, inflates the subclass's layout from contentView into the
 * content area, wires the navigation and back buttons, and builds the preference, database and API
 * helpers combined into one data manager. Subclasses then drive the toolbar, fragments, loading
 * dialog, browser launches and toasts through the BaseController methods.
 */
package kr.org.talnelix.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import kr.org.talnelix.R;
import kr.org.talnelix.data.AppDataManager;
import kr.org.talnelix.data.db.AppDBHelper;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.ui.drawer.DrawerActivity;
import kr.org.talnelix.util.CommonUtils;
import kr.org.talnelix.util.KeyboardUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseController {

    private static final String TAG = "BaseActivity";

    protected LinearLayout heartLayout;
    protected LinearLayout shareLayout;
    protected LinearLayout contentLayout;
    protected LinearLayout backButtonLayout;
    protected LinearLayout naviButtonLayout;
    protected FrameLayout toolbar;
    protected TextView titleView;
    protected ImageView heartIcon;

    protected ProgressDialog loadingDialog;

    protected AppDataManager dataManager;
    protected AppPreferenceHelper preferenceHelper;
    protected AppDBHelper dbHelper;
    protected AppApiHelper apiHelper;

    /**
     * Layout resource id of the subclass's own screen; it is read during onCreate, so it must
     * return a valid id before any subclass setup runs.
     */
    public abstract int contentView();

    /**
     * Must run after setContentView(activity_base), because every lookup below searches that base
     * layout.
     */
    private void initialize() {

        contentLayout = findViewById(R.id.layout_content);
        toolbar = findViewById(R.id.toolbar);
        naviButtonLayout = findViewById(R.id.layout_navi_btn);
        backButtonLayout = findViewById(R.id.li_back_btn);
        titleView = findViewById(R.id.tv_toolbar_title);
        heartLayout = findViewById(R.id.li_toolbar_heart);
        shareLayout = findViewById(R.id.li_toolbar_share);
        heartIcon = findViewById(R.id.iv_toolbar_heart);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflating with attachToRoot false and then calling addView adds the subclass layout
        // exactly once, with layout params built for contentLayout.
        contentLayout.addView(layoutInflater.inflate(contentView(), contentLayout, false));

        // 네비게이션
        naviButtonLayout.setOnClickListener((v) -> {
            startActivity(new Intent(this, DrawerActivity.class));
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        });

        // 뒤로가기.
        backButtonLayout.setOnClickListener((v) -> {
            finish();
        });

        // Each activity builds its own set of helpers, and they receive the application context
        // rather than this activity.
        preferenceHelper = new AppPreferenceHelper(getApplicationContext());
        dbHelper = new AppDBHelper(getApplicationContext());
        apiHelper = new AppApiHelper(getApplicationContext());
        dataManager = new AppDataManager(preferenceHelper, apiHelper, dbHelper);
    }

    public void addFragment(int viewId, Fragment fragment) {
        // commitAllowingStateLoss lets the add run even after the activity has saved its state, at
        // the cost that the change can be lost if that state is later restored.
        getSupportFragmentManager().beginTransaction().add(viewId, fragment).commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Skips the cancel once the activity is destroyed; while the window is only hidden the dialog
     * is still cancelled.
     */
    public void hideLoadingDialog() {
        if(!isDestroyed()) {
            if(loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base layout first, then initialize; reversed, every findViewById in initialize would
        // return null.
        setContentView(R.layout.activity_base);
        initialize();
    }

    public void openChromeBrowser(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        intent.setData(Uri.parse(url));

        // A flags value of -1 sets every match flag bit; a non-empty result means some installed
        // activity in the Chrome package accepts the url.
        List activities = this.getPackageManager().queryIntentActivities(intent, -1);
        if(activities.size() > 0) {
            startActivity(intent);
        } else {
            // When Chrome is not found, the store page for the Chrome package opens instead of the
            // url.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + "com.android.chrome"));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        }
    }

    /**
     * context must be an Activity, or the cast throws. "Yes" finishes this activity, not
     * context.
     */
    public void openErrorAlert(Context context) {

        // Returns early when that activity is already finishing, so no dialog is built for it.
        if(((Activity) context).isFinishing()) return;
        // setCancelable(false) means back presses and outside taps cannot dismiss the alert; only
        // the two buttons close it.
        new AlertDialog.Builder(context).setTitle("경고").setMessage("서버에서 데이터를 수신하지 못했습니다. 종료하시겠습니까?")
                .setPositiveButton("네", (di, which) -> finish())
                .setNegativeButton("아니오", (di, which) -> {})
                .setCancelable(false).create().show();
    }

    public void openExternalBrowser(String url) {
        // Lets the system choose the handling app, unlike openChromeBrowser, which pins the Chrome
        // package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Overloads Activity's setTitle(CharSequence); a String argument picks this version.
     */
    public void setTitle(String title) {
        // null and "" both hide the view and set empty text, so setTitle("") gives GONE and "",
        // while setTitle("Home") shows "Home".
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        titleView.setText(title == null || title.length() <= 0 ? "" : title);
    }


    /**
     * Each flag maps true to VISIBLE and false to GONE, so hidden items take no toolbar space; the
     * title follows the same rule as setTitle.
     */
    public void setTitleView(boolean backButtonVisible, String title, boolean naviButtonVisible, boolean heartVisible, boolean shareVisible) {
        backButtonLayout.setVisibility(backButtonVisible ? View.VISIBLE : View.GONE);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        titleView.setText(title == null || title.length() <= 0 ? "" : title);
        naviButtonLayout.setVisibility(naviButtonVisible ? View.VISIBLE : View.GONE);
        heartLayout.setVisibility(heartVisible ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
    }

    public void showLoadingDialog() {
        // Cancels any dialog still showing before a new one is made, so repeated calls leave only
        // the latest dialog held in loadingDialog.
        hideLoadingDialog();
        loadingDialog = CommonUtils.showLoadingDialog(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
