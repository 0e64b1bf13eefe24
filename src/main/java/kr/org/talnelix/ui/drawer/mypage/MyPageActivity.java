/*
 * Runs the my-page screen. It links to member info, my mapping and keyword setup, holds the push
 * and keyword-push switches, and compares the installed version with the server version held in
 * AppVariables. Both switches share switchCheckedListener: push changes go to the server, and
 * keyword-push changes are stored only in local preferences. The push preference is written only
 * after the server accepts it. The two switches keep each other consistent: turning keyword push
 * on turns push on, and push ending up off turns keyword push off. Keyword details come back from
 * KeywordActivity through onActivityResult, then are stored locally and sent to the server.
 */
package kr.org.talnelix.ui.drawer.mypage;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.model.KeywordModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.VersionModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.mapping.my.MyMappingActivity;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.SharedPreferencesManager;

public class MyPageActivity extends BaseActivity {
    private static final String TAG = "MyPageActivity";

    private TextView mDescTextView;

    private LinearLayout mAccountLayout;
    private LinearLayout mMyMappingLayout;
    private LinearLayout mVersionLayout;

    private Switch mPushSwitch;
    private Switch mKeywordSwitch;
    private TextView mKeywordButton;
    private TextView mVersionTextView;

    /**
     * Latest version code from the server. It stays 0 unless AppVariables.mVersionModel is set
     * when initialize runs.
     */
    private int serverVersion;

    /**
     * 앱 버전 코드를 가져옵니다.
     *
     * @return 버전 코드. 실패시 0
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.debugPrintStackTrace(e);
        }
        // With 0 returned here, initialize treats any server version above 0 as newer than the
        // app.
        return 0;
    }

    /**
     * 앱 버전 이름을 가져옵니다.
     *
     * @return 버전 이름. 실패시 공백 문자열
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.debugPrintStackTrace(e);
        }
        return "";
    }

    /*
        레이아웃을 초기화 합니다.
     */
    private void initialize() {
        if (toolbar != null) {
            setTitleView(true, "마이 페이지", false, false, false);
        }

        // 회원 정보 버튼
        mAccountLayout = findViewById(R.id.li_mypage_open_member);
        mAccountLayout.setOnClickListener((V) -> startActivity(new Intent(this, MyPageMemberActivity.class)));

        // 내 매핑 버튼
        mMyMappingLayout = findViewById(R.id.ll_mypage_my_mapping);
        mMyMappingLayout.setOnClickListener((V) -> openMyMappingActivity());

        // 푸시 설정 스위치
        mPushSwitch = findViewById(R.id.sw_push);
        // The listener is attached before setChecked, so restoring a stored value that differs
        // from the switch's layout state fires it. For push, that means a stored true is sent to
        // the server again each time the screen opens.
        mPushSwitch.setOnCheckedChangeListener(switchCheckedListener);
        mPushSwitch.setChecked(preferenceHelper.isPushAvailable());
        mPushSwitch.setContentDescription((mPushSwitch.isChecked()) ? "푸시 거부" : "푸시 허용");

        // 키워드 설정 버튼
        mKeywordButton = findViewById(R.id.btn_keyword);
        mKeywordButton.setOnClickListener((V) -> openKeywordActivity());

        // 키워드 설정 스위치
        mKeywordSwitch = findViewById(R.id.sw_push_keyword);
        // A stored true fires setKeywordAvailable, which shows mKeywordButton. That button was
        // looked up above, so it is already non-null here.
        mKeywordSwitch.setOnCheckedChangeListener(switchCheckedListener);
        mKeywordSwitch.setChecked(preferenceHelper.isKeywordAvailable());
        mKeywordSwitch.setContentDescription((mKeywordSwitch.isChecked()) ? "키워드 거부" : "키워드 허용");

        // 최신 버전 가져오기
        VersionModel versionModel = AppVariables.mVersionModel;
        if (versionModel != null) {
            serverVersion = versionModel.getVersion();
        }

        int appVersionCode = getVersionCode();
        String appVersionName = getVersionName();

        // 버전 이름 텍스트 뷰
        mVersionTextView = findViewById(R.id.tv_version);
        mVersionTextView.setText(appVersionName);
        mVersionTextView.setContentDescription(appVersionName);

        // 버전 체크 레이아웃
        mVersionLayout = findViewById(R.id.layout_version);
        mVersionLayout.setOnClickListener((V) -> openPlayStore());

        // 서버와 현재 앱 버전을 비교하여 서버가 높으면 업데이트 안내를 띄움
        mDescTextView = findViewById(R.id.tv_version_desc);
        // serverVersion stays 0 when AppVariables.mVersionModel is null. getVersionCode also returns 0
        // on failure, so either case shows "최신 버전입니다." and never offers an update.
        if (serverVersion > appVersionCode) {

            // Example: server 12 and app 11 take this branch and leave the version layout
            // clickable, so a tap opens the store.
            mDescTextView.setText("업데이트가 있습니다.");
            mDescTextView.setContentDescription("업데이트가 있습니다.");
        } else {
            // An equal or lower server version, such as 11 against 11, disables the layout so
            // tapping it does nothing.
            mVersionLayout.setEnabled(false);
            mDescTextView.setText("최신 버전입니다.");
            mDescTextView.setContentDescription("최신 버전입니다.");
        }
    }

    /**
     * 에러 발생시 에러 팝업창을 띄웁니다.
     */
    private void openErrorAlert() {
        new AlertDialog.Builder(this)
                .setTitle("경고")
                .setMessage("서버에서 데이터를 수신하지 못했습니다. \n잠시 후 다시 시도해주세요.")
                .setPositiveButton("확인", (dialog, which) -> {
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 키워드 설정 액티비티를 실행합니다.
     */
    private void openKeywordActivity() {
        // Request code 11211 is matched in onActivityResult, so both places must change together.
        startActivityForResult(new Intent(this, KeywordActivity.class), 11211);
    }

    /**
     * 내 매핑 보기를 엽니다.
     */
    private void openMyMappingActivity() {
        // Filter selections are cleared before the mapping screen starts.
        resetFilter();
        startActivity(new Intent(this, MyMappingActivity.class));
    }

    /**
     * Play 스토어를 실행합니다. Play 스토어 앱이 없으면 브라우저로 엽니다.
     */
    private void openPlayStore() {
        String packageName = getPackageName();
        try {
            // The market scheme is handled by an installed store app. When nothing handles it,
            // startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            // Fallback web page for the same package id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * 모든 필터를 초기화 합니다.
     */
    private void resetFilter() {
        // Each filter key is set to -1 rather than removed, so readers see the same value for
        // every cleared filter.
        SharedPreferencesManager.putInt(this, "SELECTED_THEME", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY1", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY2", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_GROUP", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION1", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION2", -1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION3", -1);
    }

    /**
     * 키워드를 설정합니다.
     */
    private void setKeyword(KeywordModel keywordModel) {
        // The keyword is stored locally before the server call, so a failed call shows the alert
        // but keeps the local copy.
        preferenceHelper.setKeyword(keywordModel);
        // Needs AppVariables.mMemberModel to be set, because the uid comes from it.
        int uId = AppVariables.mMemberModel.getUid();
        apiHelper.setKeyword(uId, keywordModel, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(SuccessModel successModel) {
                Toast.makeText(MyPageActivity.this, "키워드 설정되었습니다.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSucceeded() {
                Toast.makeText(MyPageActivity.this, "키워드 설정되었습니다.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A server failure only shows the alert here, with nothing rolled back.
                openErrorAlert();
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onTimestamp(long timestamp) {
            }
        });
    }

    /**
     * 키워드 푸시 스위치
     */
    private void setKeywordAvailable(boolean checked) {
        // Keyword push is stored at once, with no server call. Turning it on while push is off
        // checks mPushSwitch, which fires the listener and sends push on to the server. If that
        // call fails, the push failure path turns this keyword switch back off.
        preferenceHelper.putKeywordAvailable(checked);
        // 키워드 푸시가 체크 되었고 푸시가 꺼져있을 경우 푸시 스위치를 설정
        if (checked && !preferenceHelper.isPushAvailable()) mPushSwitch.setChecked(true);
        // The keyword settings button is shown only while keyword push is on.
        if (mKeywordButton != null) {
            mKeywordButton.setVisibility((checked) ? View.VISIBLE : View.GONE);
        }
        // The description names the action a tap would take, so it flips with the switch state.
        mKeywordSwitch.setContentDescription((mKeywordSwitch.isChecked()) ? "키워드 거부" : "키워드 허용");
    }

    /**
     * 푸시 스위치 작동
     */
    private void setPushAvailable(boolean checked) {
        // The push switch has already moved before the server answers. Only the stored preference
        // waits for success.
        int uId = AppVariables.mMemberModel.getUid();
        apiHelper.setPushAvailable(uId, checked, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(SuccessModel successModel) {
                // The preference is saved only here, so it never records a value the server
                // rejected.
                preferenceHelper.putPushAvailable(checked);
                // Checking the keyword switch off fires the listener. setKeywordAvailable then
                // stores false and hides the keyword button.
                if (!checked) mKeywordSwitch.setChecked(false);
                mPushSwitch.setContentDescription((mPushSwitch.isChecked()) ? "푸시 거부" : "푸시 허용");
            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onFailure(Throwable throwable) {
                // 실패시 스위치를 이전 상태로 되돌림
                mPushSwitch.setOnCheckedChangeListener(null);
                // The listener is detached while the switch is restored, because otherwise
                // restoring it would send the opposite value to the server as a new request.
                mPushSwitch.setChecked(!checked);
                mPushSwitch.setOnCheckedChangeListener(switchCheckedListener);
                // Push stays off, so keyword push that asked for it is turned off again.
                if (checked && !preferenceHelper.isPushAvailable()) mKeywordSwitch.setChecked(false);
                // The alert is shown after both switches are back in their earlier state.
                openErrorAlert();
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 스위치 체크 변경 리스너
     */
    CompoundButton.OnCheckedChangeListener switchCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both switches share this listener, so it branches on the view id. Any other view is
            // ignored.
            if (buttonView.getId() == R.id.sw_push) {
                setPushAvailable(isChecked);
            } else if (buttonView.getId() == R.id.sw_push_keyword) {
                setKeywordAvailable(isChecked);
            }
        }
    };

    @Override
    public int contentView() {
        return R.layout.activity_mypage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result from the keyword screen that returned RESULT_OK builds a keyword. An extra
        // that is missing arrives as null from getStringExtra.
        if (requestCode == 11211 && resultCode == RESULT_OK) {
            String regionCode = data.getStringExtra("REGION_CODE");
            String regionCode1 = data.getStringExtra("REGION_CODE1");
            String regionCode2 = data.getStringExtra("REGION_CODE2");
            String regionName = data.getStringExtra("REGION");
            String keyword = data.getStringExtra("KEYWORD");

            // Each extra is copied into the model unchanged, then setKeyword stores it locally and
            // on the server.
            KeywordModel keywordModel = new KeywordModel();
            keywordModel.setKeyword(keyword);
            keywordModel.setRegion(regionName);
            keywordModel.setRegionCode(regionCode);
            keywordModel.setRegionCode1(regionCode1);
            keywordModel.setRegionCode2(regionCode2);
            setKeyword(keywordModel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize runs after super.onCreate because it uses the inherited toolbar,
        // preferenceHelper and apiHelper and looks up views by id.
        initialize();
    }
}
