/*
 * Builds the side drawer screen whose menu, nickname, profile photo and sign-in icon all depend on
 * AppVariables.isLogin. checkLogin is the single refresh path: it picks a menu string array, loads
 * the member from preferenceHelper when logged in, and then updates the list, name, photo and
 * icon. It runs from initialize at creation, again on every onResume and after logout, so the
 * drawer reflects sign-in changes made on other screens. Menu rows and the profile area use
 * OnSingleClickListener, which drops any click that arrives within 1000 ms of the previous one. A
 * menu click is routed by comparing the tapped row's label text against fixed strings, and each
 * label opens a screen, a browser page, a video or the logout dialog.
 */
package kr.org.talnelix.ui.drawer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.drawer.adpter.MenuListAdapter;
import kr.org.talnelix.ui.drawer.group.GroupActivity;
import kr.org.talnelix.ui.drawer.guide.GuideActivity;
import kr.org.talnelix.ui.drawer.mypage.MyPageActivity;
import kr.org.talnelix.ui.drawer.mypage.MyPageMemberActivity;
import kr.org.talnelix.ui.drawer.privacy.PrivacyActivity;
import kr.org.talnelix.ui.drawer.push.PushActivity;
import kr.org.talnelix.ui.drawer.research.ResearchActivity;
import kr.org.talnelix.ui.drawer.terms.TermsActivity;
import kr.org.talnelix.ui.login.LoginActivity;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.util.data.SharedPreferencesManager;

/**
 * 화면: 드로워 레이아웃
 * 화면설명: 로그인한 회원정보를 불러와 활용한다.
 */

public class DrawerActivity extends BaseActivity
{
    private static final String TAG = DrawerActivity.class.getSimpleName();

    // 메뉴 항목 목록이다.
    private String[] mMenuListItem;

    private ImageButton mCloseButton;
    private ListView mMenuListView;
    private MenuListAdapter mMenuListAdapter;
    private RelativeLayout mLoginLayout;
    private RoundedImageView mThumbnailImageView;
    private RoundedImageView mTypeImageView;
    /**
     * Assigned only in checkLogin's logged-in branch from preferenceHelper. setNickname and
     * setProfileImageView read it only while AppVariables.isLogin is true, so it is never read
     * before that branch has run.
     */
    private MemberModel mMemberModel;
    private TextView mUserNickName;

    private RequestManager mRequestManager;

    /**
     * 클릭 이벤트 핸들러
     */
    OnSingleClickListener menuItemClickListener = new OnSingleClickListener() {
        // Each adapter built in setMenuList gets this one instance, so one 1000 ms window covers
        // every row it is set on. Every click resets the timestamp, even an ignored one. With
        // clicks at 5000, 5600, 6500 and 7600 ms, the gaps are 600 and 900, which are both
        // ignored, and then 1100, which is handled.
        @Override
        public void onSingleClick(View v) {

            // The row view's tag must be a boxed Integer index into mMenuListItem. A null tag
            // throws when it is unboxed, and a different type throws ClassCastException.
            int position = (Integer) v.getTag();
            // String switch uses equals, so the labels in the resource arrays must match these
            // literals exactly. A label with no matching case does nothing, and a null label would
            // throw NullPointerException.
            switch (mMenuListItem[position]) {
                case "홈":
                    openMainActivity();
                    break;

                case "단체 리스트":
                    openGroupActivity();
                    break;

                case "고령자 사용가이드":
                    openOldUserGuideActivity();
                    break;

                case "사용자 가이드":
                    openUserGuideActivity();
                    break;

                case "사용자 가이드 영상":
                    // The URL given here is used only by the web fallback in openYoutubeLink.
                    openYoutubeLink("https://youtu.be/C-ZEUAVrtgs");
                    break;

                case "설문조사":
                    openResearchActivity();
                    break;

                case "개인정보 취급방침":
                    openPrivacyActivity();
                    break;

                case "이용약관":
                    openTermsActivity();
                    break;

                case "마이페이지":
                    openMyPageActivity();
                    break;

                case "로그인":
                    openLoginActivity();
                    break;

                case "도움말":
                    openGuideActivity();
                    break;

                case "푸시알림 목록":
                    openPushActivity();
                    break;

                case "로그아웃":
                    //로그아웃 여부를 묻는다.
                    alertDialogLogout();
                    break;
            }
        }
    };

    /**
     * 프로필 클릭 이벤트
     */
    OnSingleClickListener profileClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            // Logged-out users go to login and logged-in users go to the member page. Both are
            // started for a result, with separate request codes.
            if (!AppVariables.isLogin) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivityForResult(i, 11101);

            } else {
                Intent i = new Intent(DrawerActivity.this, MyPageMemberActivity.class);
                startActivityForResult(i, 11102);
            }
        }
    };

    /**
     * 로그아웃 여부를 알려주는 Dialog 를 보여준다.
     */
    private void alertDialogLogout() {

        // Cancelable, so back or an outside tap dismisses the dialog without logging out. Only the
        // positive button reaches logout.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setTitle("알림");
        alert.setMessage("로그아웃 하시겠습니까?");
        alert.setPositiveButton("네", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                logout();
            }
        });

        // The empty handler only lets the button dismiss the dialog, and no state changes.
        alert.setNegativeButton("아니오", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * 로그인 정보를 확인하여 메뉴 생성기에 적용한다.
     */
    private void checkLogin() {

        // The array is always replaced below, so it never keeps items from the previous login
        // state.
        if (mMenuListItem != null) {
            mMenuListItem = null;
        }

        if (AppVariables.isLogin) {
            mMenuListItem = getResources().getStringArray(R.array.str_menu_list_logout);
            // mMemberModel must be loaded before setNickname, setProfileImageView and
            // setLoginIcon, because all three read it or its fields.
            mMemberModel = preferenceHelper.getMember();

            setMenuList(mMenuListItem);
            setNickname(mMemberModel.getNickName());
            setProfileImageView();
            setLoginIcon(mMemberModel.getSnsType());

        } else {

            // The logged-out branch leaves mMemberModel as it was. The helpers called next skip it
            // when isLogin is false. Passing null to setLoginIcon hides the icon.
            mMenuListItem = getResources().getStringArray(R.array.str_menu_list);
            setMenuList(mMenuListItem);
            setNickname(null);
            setProfileImageView();
            setLoginIcon(null);
        }
    }

    /**
     * 초기화
     */
    private void initialize() {

        // toolbar may be null, hence the guard. The drawer shows its own close button instead.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        mRequestManager = Glide.with(this);

        mLoginLayout = findViewById(R.id.rl_open_login);
        // The whole login row is the click target for both login and my-page navigation.
        mLoginLayout.setOnClickListener(profileClickListener);

        mMenuListView = findViewById(R.id.lv_menu_list);

        mCloseButton = findViewById(R.id.ib_finish_btn);
        // Calling overridePendingTransition right after finish applies the slide-out animation to
        // this close. onBackPressed uses the same pair of animations.
        mCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
        });

        mThumbnailImageView = findViewById(R.id.iv_user_thumbnail);
        mTypeImageView = findViewById(R.id.iv_user_type);
        mUserNickName = findViewById(R.id.tv_user_name);

        // Must run after every findViewById above, because checkLogin writes into those views
        // immediately.
        checkLogin();
    }

    /**
     * 로그아웃
     */
    private void logout() {

        // Clears both the in-memory flag and the stored flag, and overwrites the stored member
        // with an empty MemberModel. checkLogin then rebuilds the screen in the logged-out form.
        AppVariables.isLogin = false;
        preferenceHelper.putLogin(false);
        preferenceHelper.putMember(new MemberModel());

        // 로그인 상태를 다시 로드한다.
        checkLogin();
    }

    /**
     * 홈 화면을 연다.
     */
    private void openMainActivity() {

        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * 그룹 리스트 화면을 연다.
     */
    private void openGroupActivity() {

        // 단체 리스트 조회시 고급 검색 옵션 초기화 하기 위해 조회된 필터 검색 데이터 모두 초기화 한다.
        resetGroupFilter();

        // The filter reset has to happen before the start call so the group screen sees the
        // cleared values.
        Intent i = new Intent(getApplicationContext(), GroupActivity.class);
        startActivity(i);
    }

    /**
     * 도움말 화면을 연다.
     */
    private void openGuideActivity() {

        Intent i = new Intent(getApplicationContext(), GuideActivity.class);
        startActivity(i);
    }

    /**
     * 로그인 화면을 연다.
     */
    private void openLoginActivity() {

        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        // Uses the same request code as the logged-out profile click, so both login entry points
        // return their result under one code.
        startActivityForResult(i, 11101);
    }

    /**
     * 푸시알림 목록 화면을 연다.
     */
    private void openPushActivity() {

        Intent i = new Intent(getApplicationContext(), PushActivity.class);
        startActivity(i);
    }

    /**
     * 개인정보 취급방침 화면을 연다.
     */
    private void openPrivacyActivity() {

        Intent i = new Intent(getApplicationContext(), PrivacyActivity.class);
        startActivity(i);
    }

    /**
     * 마이페이지 화면을 연다.
     */
    private void openMyPageActivity() {

        Intent i = new Intent(getApplicationContext(), MyPageActivity.class);
        startActivity(i);
    }

    /**
     * 설문조사 화면을 연다.
     */
    private void openResearchActivity() {
        Intent i = new Intent(getApplicationContext(), ResearchActivity.class);
        startActivity(i);
    }

    /**
     * 이용약관 화면을 연다.
     */
    private void openTermsActivity() {
        Intent i = new Intent(getApplicationContext(), TermsActivity.class);
        startActivity(i);
    }


    /**
     * 크롬브라우저를 연다.
     */
    private void openOldUserGuideActivity() {
        // Despite the name, no activity of this app is started. It hands a URL constant to
        // openChromeBrowser.
        openChromeBrowser(AppConstants.URLS.OLD_USER_GUIDE);
    }

    /**
     * 크롬브라우저를 연다.
     */
    private void openUserGuideActivity() {
        openChromeBrowser(AppConstants.URLS.USER_GUIDE);
    }

    /**
     * 유튜브 링크를 여는 함수
     */
    private void openYoutubeLink(String url) {
        // Tries the app-scheme intent first. Its video id is fixed in the string and does not
        // depend on the url argument.
        Intent youtubeApp = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:C-ZEUAVrtgs"));
        Intent youtubeWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        try {
            startActivity(youtubeApp);
        } catch (ActivityNotFoundException ex) {
            // Reached only when no activity handles the app scheme. A second
            // ActivityNotFoundException from the web intent is not caught here and propagates.
            startActivity(youtubeWeb);
        }
    }

    /**
     * 단체 검색 필터 선정 데이터 초기화 한다.
     */
    private void resetGroupFilter() {

        // The year resets to 0 while the group type and the three region levels reset to -1. The
        // key names must match whatever reads them elsewhere.
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR", 0);
        SharedPreferencesManager.putInt(this, "SELECTED_GROUP_TYPE1", -1);         // 그룹은 초기에 -1 상태여야 함.
        SharedPreferencesManager.putInt(this, "SELECTED_REGION1", -1);             // 지역은 모두 데이터는 -1 상태여야 함
        SharedPreferencesManager.putInt(this, "SELECTED_REGION2", -1);             // 지역은 모두 데이터는 -1 상태여야 함
        SharedPreferencesManager.putInt(this, "SELECTED_REGION3", -1);             // 지역은 모두 데이터는 -1 상태여야 함
    }

    /**
     * SNS 아이콘 노출
     * @param snsCode SNS 구분 코드
     */
    private void setLoginIcon(String snsCode) {

        // Visibility follows the login flag alone. An empty or unrecognised code leaves the
        // previous drawable in place, and it stays hidden while logged out.
        mTypeImageView.setVisibility(AppVariables.isLogin ? View.VISIBLE : View.GONE);

        if (snsCode != null && !snsCode.equals("")) {

            // Maps the single-letter sign-in type stored on the member to a small provider badge.
            // The codes are compared case-sensitively.
            switch (snsCode) {

                case "F":
                    mTypeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_facebook_mini));
                    break;

                case "K":
                    mTypeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_kakao_mini));
                    break;

                case "G":
                    mTypeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_google_mini));
                    break;

                case "N":
                    mTypeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_naver_mini));
                    break;

                case "P":
                    mTypeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_phone_mini));
                    break;

                case "T":
                    mTypeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_twit_mini));
                    break;
            }
        }
    }

    /**
     * 메뉴 리스트를 설정한다.
     */
    private void setMenuList(String... menuList) {

        // A fresh adapter is built on every call, so a login change swaps the whole list rather
        // than patching rows.
        if (mMenuListAdapter != null) {
            mMenuListAdapter = null;
            mMenuListView.setAdapter(null);
        }

        mMenuListAdapter = new MenuListAdapter(menuList, menuItemClickListener);

        mMenuListView.setAdapter(mMenuListAdapter);
        mMenuListAdapter.notifyDataSetChanged();
    }

    /**
     * 닉네임명 설정
     * @param nickName 닉네임
     */
    private void setNickname(String nickName) {

        if (AppVariables.isLogin) {

            // In checkLogin the argument is mMemberModel's own nickname, so both tests see the
            // same value. The null test short-circuits before equals, so a null nickname shows the
            // anonymous label instead of throwing.
            if (nickName == null || mMemberModel.getNickName().equals("")) {
                mUserNickName.setText("익명 님");

            } else {
                mUserNickName.setText(nickName + " 님");
            }

            // Screen readers announce a fixed description rather than the nickname text.
            mUserNickName.setContentDescription("사용자 닉네임");

        } else {

            mUserNickName.setText("로그인을 해주세요");
            mUserNickName.setContentDescription("로그인이 필요합니다 ");
        }
    }

    /**
     * 프로필 이미지 노출(Glide)
     */
    private void setProfileImageView() {

        // 프로필 이미지 설정하는 부분
        if (AppVariables.isLogin) {

            // The thumbnail field only decides whether to load. The image URL is derived from the
            // member uid. An empty thumbnail while logged in leaves the current image unchanged.
            if (mMemberModel.getThumbnail() != null && !mMemberModel.getThumbnail().equals("")) {

                // Disk and memory caching are both off, so a changed profile photo is fetched
                // fresh each time. The bitmap is limited to 250 by 250.
                Glide.with(this)
                        .asBitmap()
                        .load(AppVariables.getProfileImage(mMemberModel.getUid()))
                        .override(250, 250)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load falls back to the same default drawable shown when
                                // logged out.
                                mThumbnailImageView.setImageDrawable(ContextCompat.getDrawable(DrawerActivity.this, R.drawable.img_profile_thumbnail));
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable resultDrawable = new BitmapDrawable(getResources(), resource);

                                // The scale type is set twice, and FIT_XY, set last, is the one
                                // that stays. setOval(true) makes the view oval.
                                mThumbnailImageView.setScaleType(ImageView.ScaleType.CENTER);
                                mThumbnailImageView.setOval(true);
                                mThumbnailImageView.setCornerRadius(10);
                                mThumbnailImageView.setAdjustViewBounds(true);
                                mThumbnailImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                mThumbnailImageView.setImageDrawable(resultDrawable);
                            }
                        });
            }

        } else {
            mThumbnailImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_profile_thumbnail));
        }
    }

    /*** 기본 생명주기 ***/

    /**
     * 백버튼 누를시 오른쪽으로 사라지는 애니메이션 효과 적용
     */
    @Override
    public void onBackPressed() {
        // The exit animation is set after the super call so it applies to the finish that the call
        // starts.
        super.onBackPressed();

        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize looks up views and calls checkLogin, so it has to follow super.onCreate.
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs again on every resume, so returning from login, logout or the member page refreshes
        // the menu, name, photo and icon.
        checkLogin();
    }

    /**
     * 드로워 화면 불러오기
     *
     * @return 화면 디자인
     */
    @Override
    public int contentView() {
        // The layout returned here must contain every view id that initialize looks up.
        return R.layout.activity_drawer;
    }
}
