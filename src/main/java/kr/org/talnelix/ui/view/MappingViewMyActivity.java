/*
 * Shows one mapping post loaded from the server by the uid in the launching intent, and lets the
 * user like, rate, flag, comment on or report it, share it, download its video, open its photos
 * and map, and edit or delete it. onCreate calls initialize, which binds the views and listeners
 * and then runs checkLogin, getMappingData, getCommentData and getReportTypeData in that order.
 * Each server call answers through an AppApiCallback, and the success handlers redraw only the
 * part they fetched. mMappingModel is replaced on every detail load and read later by setViews,
 * the share methods, the map and the editor launch. nReport, the selected report index, is shared
 * by the report picker result, the report toggle and insertComment, while login, report and edit
 * screens come back through onActivityResult.
 */
package kr.org.talnelix.ui.view;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rd.PageIndicatorView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.data.network.CommentInfo;
import kr.org.talnelix.data.network.GoodInfo;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.CommentModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.RatingModel;
import kr.org.talnelix.model.ReportTypeModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.UpgradeModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.login.LoginActivity;
import kr.org.talnelix.ui.view.adapter.MappingViewCommentRecyclerViewAdapter;
import kr.org.talnelix.ui.view.adapter.MappingViewImagePagerAdapter;
import kr.org.talnelix.ui.view.adapter.MappingViewReportRecyclerViewAdapter;
import kr.org.talnelix.ui.view.dialog.ReportDialogActivity;
import kr.org.talnelix.ui.view.map.MappingWebViewActivity;
import kr.org.talnelix.ui.view.photo.MappingPhotoActivity;
import kr.org.talnelix.ui.write.MappingWriteActivity;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.StringManager;
import kr.org.talnelix.utils.KakaoUtils;

/**
 * toolbar, heartLayout, shareLayout, apiHelper, setTitleView and addFragment are not declared
 * here, so they come from the BaseActivity hierarchy; every server call in this class goes through
 * apiHelper.
 */
public class MappingViewMyActivity extends BaseActivity {

    /**
     * 디버깅을 위한 태그명
     */
    private final static String TAG = MappingViewMyActivity.class.getSimpleName();

    /**
     * 다운로드 아이디
     */
    private long latestId = -1;

    /**
     * 다운로드 매니저
     */
    private DownloadManager downloadManager;

    /**
     * 레이아웃 관련...
     */
    RequestManager mRequestManager;
    /**
     * Outer scroll container; setScrollViewDisabled passes its flag to
     * requestDisallowInterceptTouchEvent on it, so touches can reach a child instead of scrolling
     * the page.
     */
    private ScrollView mScrollView;
    /**
     * Photo pager area, made visible only when the post has at least one photo; setViews and
     * refreshViewPager both set its visibility.
     */
    private FrameLayout mViewPagerLayout;
    private ViewPager mViewPager;
    private PageIndicatorView mPageIndicatorView;
    /**
     * Tapping this opens the full photo gallery; it is hidden together with the pager when there
     * are no photos.
     */
    private ImageView mViewPageExpandImageView;

    private TextView mTitleTextView;
    /**
     * The heart state lives on heartLayout's selected flag, not on this view; refreshGoodCount
     * only writes the count text beside it.
     */
    private ImageView mHeartImageView;
    private TextView mHeartTextView;
    private ImageView mReportImageView;
    /**
     * Shows how many loaded comments are reports; refreshReportCount rewrites it after each
     * comment fetch.
     */
    private TextView mReportTextView;
    private TextView mCategoryTextView;
    private TextView mRegDateTextView;

    private LinearLayout mGroupLayout;
    private TextView mGroupTextView;
    private TextView mDescTextView;

    private LinearLayout mVideoLayout;
    private TextView mVideoTextView;
    private TextView mAddressTextView;
    private FrameLayout mMapLayout;
    private ImageView mMapExpandImageView;
    /**
     * Created lazily on the first addMapFragment call and reused after that, so reloads of the
     * post only redraw shapes on the same fragment.
     */
    private MappingViewMapFragment mMapFragment;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; it holds at most one pending addMapFragment retry because each post
     * first clears it.
     */
    private final Handler mMapRetryHandler = new Handler();

    /**
     * Shown only for logged-in members whose level is above 1; checkLogin hides it for everyone
     * else.
     */
    private LinearLayout mRatingLayout;
    private TextView mRatingTextView;
    private RatingBar mRatingBar;
    private Button mRatingButton;
    /**
     * Any setChecked on this box while its listener is attached also calls setUpgrade and sends
     * the value to the server, which is why the failure path detaches the listener before
     * reverting.
     */
    private AppCompatCheckBox mUpgradeCheckBox;
    /**
     * The five bars hold, as 0 to 100, the share of ratings that gave 1 to 5 stars;
     * refreshRatingBar sets all five at once.
     */
    private ProgressBar mProgressBar1;
    private ProgressBar mProgressBar2;
    private ProgressBar mProgressBar3;
    private ProgressBar mProgressBar4;
    private ProgressBar mProgressBar5;

    private LinearLayout mCommentLayout;
    /**
     * A TextWatcher on this field asks guests to log in as soon as they start typing, so the input
     * stays visible for everyone.
     */
    private EditText mCommentEditText;
    /**
     * Tapping toggles the report selection: it opens the report picker when nothing is chosen and
     * clears the choice otherwise.
     */
    private LinearLayout mReportLayout;
    private ImageView mReportCheckedImageView;
    private TextView mReportCheckedTextView;
    /**
     * Its adapter and layout manager are attached on the first refreshCommentListView call, not in
     * initialize.
     */
    private RecyclerView mCommentRecyclerView;
    /**
     * Replaced by a new instance on each refreshViewPager call with photos, so the page count
     * always matches the current photo array.
     */
    private MappingViewImagePagerAdapter mViewPagerAdapter;
    private MappingViewCommentRecyclerViewAdapter mCommentRecyclerViewAdapter;

    /**
     * 다이얼로그 표시 플래그
     */
    private boolean isDialogShowing;

    /**
     * 다이얼로그
     */
    private AlertDialog mDialog;

    /**
     * 맵핑글 서버 UID
     */
    private int nMappingUid = 0;

    /**
     * 맵핑글 정보
     */
    private MappingDetailModel mMappingModel = new MappingDetailModel();

    /**
     * 댓글 목록
     */
    private final ArrayList<CommentModel> mCommentList = new ArrayList<>();

    /**
     * 신고 유형 목록 (신고하기 팝업)
     */
    private final ArrayList<ReportTypeModel> mReportTypeList = new ArrayList<>();

    /**
     * 평가 목록
     */
    private final ArrayList<RatingModel> mRatingList = new ArrayList<>();

    /**
     * 좋아요 여부
     */
    private boolean isGoodChecked;

    /**
     * 다운로드 진행 여부
     */
    private boolean isDownloading;

    /**
     * 평가 전송 여부
     */
    private boolean isRatingScored;

    /**
     * 신고하기 다이얼로그
     */
    private AlertDialog.Builder mReportDialog;
    private RecyclerView mReportDialogRecyclerView;
    private LinearLayout mReportDialogCloseButton;
    /**
     * Read only through a null check in mReportItemClickListener, which passes it the tapped
     * index.
     */
    private MappingViewReportRecyclerViewAdapter mReportDialogAdapter;

    /**
     * 신고하기 인덱스
     */
    private int nReport = -1;

    /**
     * 신고 유형 선택 리스너 (태그에 신고 인덱스)
     */
    View.OnClickListener mReportItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tapped view's tag must hold an Integer index, and a missing tag fails on
            // unboxing. The index lands in nReport, the same field insertComment turns into a
            // report-type uid and the report toggle clears.
            nReport = (Integer) view.getTag();
            if (mReportDialogAdapter != null) {
                mReportDialogAdapter.setSelectedItem(nReport);
            }
        }
    };

    /**
     * 공유하기 다이얼로그
     */
    private BottomSheetDialog mShareDialog;

    private Button mCommentButton;
    /**
     * Opens the editor with the current post; a RESULT_OK return reloads the post.
     */
    private Button mModifyButton;
    /**
     * Asks for confirmation first; only the positive choice sends the delete request.
     */
    private Button mDeleteButton;

    /**
     * 로그인 여부에 따른 화면 설정
     */
    private void checkLogin() {

        // 매핑글 정보
        nMappingUid = getIntent().getIntExtra("kr.org.talnelix.MAPPING_UID", 0);

        // The uid is read from the intent (0 when absent) before any fetch, because
        // getMappingData, getCommentData, getRatingData and getUpgrade all send nMappingUid;
        // onActivityResult runs this again after a successful login.
        if (AppVariables.isLogin) {

            // INVISIBLE for guests keeps the heart's space in the toolbar, while members get a
            // tappable heart.
            heartLayout.setVisibility(View.VISIBLE);
            // A member of level 2 or higher sees the rating section and triggers both the rating
            // and upgrade fetches; level 1 or lower skips both requests.
            if(AppVariables.mMemberModel.getMemberLevel() > 1) {
                mRatingLayout.setVisibility(View.VISIBLE);

                getRatingData();
                getUpgrade();
            } else {
                mRatingLayout.setVisibility(View.GONE);
            }

            mCommentLayout.setVisibility(View.VISIBLE);

        } else {
            // 일반 사용자 처리
            heartLayout.setVisibility(View.INVISIBLE);

            // Guests never fetch ratings, which matters because refreshRatingBar reads the member
            // uid.
            mRatingLayout.setVisibility(View.GONE);

            // Comment input is visible in both branches; for guests the text watcher on
            // mCommentEditText offers the login screen instead of blocking the field.
            mCommentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  댓글 삭제 작업
     * @param position 댓글 위치
     */
    private void deleteComment(final int position) {

        // position is an index into mCommentList, taken from the adapter's view tag, and must
        // still be in range when this runs; the current member uid goes with the comment uid to
        // the server.
        final int mMemberKey = AppVariables.mMemberModel.getUid();
        final int nCommentUid = mCommentList.get(position).getUid();

        // 삭제할 댓글 정보
        CommentInfo mCommentInfo = new CommentInfo();
        mCommentInfo.setUid(nCommentUid);
        mCommentInfo.setMemberKey(mMemberKey);


        // Either success callback refetches the whole comment list, which also refreshes the
        // report count; a failure leaves the shown list unchanged.
        apiHelper.deleteComment(mCommentInfo, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSucceeded() {

                getCommentData();
            }

            @Override
            public void onSuccess(SuccessModel result) {

                getCommentData();
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 맵핑글 삭제 작업
     */
    private void deleteMapping() {

        // The whole model goes to the server with the member uid. Success shows a non-cancelable
        // notice whose OK ends the screen, and failure only shows a notice so the user can try
        // again.
        final int mMemberKeyUid = AppVariables.mMemberModel.getUid();
        apiHelper.deleteMapping(mMappingModel, mMemberKeyUid, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onTimestamp(long timestamp) {

            }

            @Override
            public void onSucceeded() {

                AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(MappingViewMyActivity.this);
                mAlertDialogBuilder.setTitle("알림")
                        .setMessage("삭제되었습니다.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                            // RESULT_OK is set before finish so the screen that started this one
                            // learns the post is gone; the delete button has already set
                            // AppVariables.isRefreshData for list screens.
                            setResult(RESULT_OK);
                            finish();
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }

            @Override
            public void onSuccess(SuccessModel result) {

                AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(MappingViewMyActivity.this);
                mAlertDialogBuilder.setTitle("알림")
                        .setMessage("삭제되었습니다.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                            setResult(RESULT_OK);
                            finish();
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }

            @Override
            public void onFailure(Throwable throwable) {

                // On failure the screen stays open and the post is unchanged; the empty OK handler
                // only dismisses the notice.
                AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(MappingViewMyActivity.this);
                mAlertDialogBuilder.setTitle("알림")
                        .setMessage("삭제하는데 실패하였습니다.\n잠시 후 다시 시도해주세요.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {})
                        .setCancelable(false)
                        .create()
                        .show();
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * 현장 동영상 다운로드
     */
    private void downloadVideo() {

        // isDownloading flips on every call. The first tap queues a download and sets it true, the
        // second only shows the toast and sets it false, and the third queues a new download
        // again.
        if(isDownloading) {

            isDownloading = false;
            Toast.makeText(getApplicationContext(), "다운로드가 진행중입니다.", Toast.LENGTH_SHORT).show();

        } else {

            // The system DownloadManager is looked up once and kept for later calls.
            if (downloadManager == null) {
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            }

            // Only the first entry of getVideo() is downloaded, at PHOTO_IMAGE plus its uuid;
            // setViews installs the trigger only when that array is non-empty.
            Uri downloadUri = Uri.parse(AppConstants.URLS.PHOTO_IMAGE + mMappingModel.getVideo()[0].getUuid());

            List<String> mSegments = downloadUri.getPathSegments();

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setTitle("안전맵핑");
            request.setDescription("현장 영상을 다운로드하는 중입니다.");
            // The saved file is named after the last URL path segment plus ".mp4", so a URL ending
            // in "/abc" is saved as abc.mp4 in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mSegments.get(mSegments.size() - 1) + ".mp4");

            // The public Downloads folder is created if it is missing before the request is
            // queued; the mkdirs result is not checked.
            final File mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            mPath.mkdirs();

            // enqueue hands the transfer to the system service and returns its id, kept in
            // latestId; the download continues apart from this activity.
            latestId = downloadManager.enqueue(request);
            isDownloading = true;
        }
    }

    /**
     * 리스트뷰가 목록 넓이에 맞게 조정
     *
     * @param listview 리스트뷰
     */
    public static void expandListViewHeight(ListView listview) {

        // Static helper that sizes a ListView to show every row without inner scrolling; a list
        // with no adapter is left untouched.
        ListAdapter mListAdapter = listview.getAdapter();
        if (mListAdapter == null) {
            return;
        }

        ViewGroup.LayoutParams mParams = listview.getLayoutParams();
        // Measuring with an unspecified size lets the list report its natural height.
        listview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Height is the list's measured height times the item count plus one divider between each
        // pair of rows, for example 100 px, 3 items and a 2 px divider give 100*3 + 2*2 = 304;
        // with zero items the result is minus one divider height.
        mParams.height = listview.getMeasuredHeight() * mListAdapter.getCount() + listview.getDividerHeight() * (mListAdapter.getCount() -1);
        listview.setLayoutParams(mParams);
    }

    /**
     * 댓글 목록 가져오기
     */
    private void getCommentData() {

        // 댓글을 조회할 맵핑글 정보
        CommentInfo mCommentInfo = new CommentInfo();
        // Only the mapping uid is needed to list comments, so this works for guests too.
        mCommentInfo.setMappingUid(nMappingUid);

        apiHelper.getComments(mCommentInfo, new AppApiCallback<ArrayList<CommentModel>>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(ArrayList<CommentModel> result) {

                // The list is filled in place instead of being reassigned because the comment
                // adapter was given this same list object; the view refresh and the report count
                // both read it afterwards.
                mCommentList.clear();
                mCommentList.addAll(result);

                refreshCommentListView();
                refreshReportCount();
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 안전맵핑글 가져오기
     */
    private void getMappingData() {

        // Logged-in users go through the overload that also sends their member uid, while guests
        // use the uid-only overload; both branches store the result and call setViews the same
        // way.
        if (AppVariables.isLogin) {

            final int nMemberKeyUid = AppVariables.mMemberModel.getUid();
            apiHelper.getDetailMapping(nMappingUid, nMemberKeyUid, new AppApiCallback<MappingDetailModel>() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSucceeded() {

                }

                @Override
                public void onFailure(Throwable throwable) {

                    LogManager.debug(TAG, throwable.getLocalizedMessage());

                    // Without the post there is nothing to show, so the non-cancelable notice's OK
                    // closes the screen.
                    AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(MappingViewMyActivity.this);
                    mAlertDialogBuilder.setTitle("알림")
                            .setMessage("데이터를 불러오는데 실패하였습니다.")
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                                finish();
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onSuccess(MappingDetailModel result) {

                    // Replacing the model and calling setViews redraws every field; this also runs
                    // after login and after a successful edit.
                    mMappingModel = result;
                    setViews();
                }

                @Override
                public void onTimestamp(long timestamp) {

                }
            });

        } else {

            apiHelper.getDetailMapping(nMappingUid, new AppApiCallback<MappingDetailModel>() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSucceeded() {

                }

                @Override
                public void onFailure(Throwable throwable) {

                    LogManager.debug(TAG, throwable.getLocalizedMessage());

                    new AlertDialog.Builder(MappingViewMyActivity.this)
                            .setTitle("알림")
                            .setMessage("데이터를 불러오는데 실패하였습니다.")
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                                finish();
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onSuccess(MappingDetailModel result) {

                    mMappingModel = result;
                    setViews();
                }

                @Override
                public void onTimestamp(long timestamp) {

                }
            });
        }
    }

    /**
     *  레이팅 (평점) 점수 가져오기
     */
    private void getRatingData() {

        // Returns every rating for this post; refreshRatingBar derives the average, the per-star
        // shares and the user's own score from it.
        apiHelper.getRatingScores(nMappingUid, new AppApiCallback<ArrayList<RatingModel>>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(ArrayList<RatingModel> result) {

                // The list is cleared and refilled so refreshRatingBar never counts stale ratings
                // from an earlier fetch.
                mRatingList.clear();
                mRatingList.addAll(result);

                refreshRatingBar();
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 신고하기 목록 가져오기
     */
    private void getReportTypeData() {

        apiHelper.getReportType(new AppApiCallback<ArrayList<ReportTypeModel>>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(ArrayList<ReportTypeModel> result) {

                // The types are copied into the app-wide AppVariables list and into
                // mReportTypeList; onActivityResult and insertComment use nReport as an index into
                // mReportTypeList, so this must have loaded before a report is chosen.
                AppVariables.mReportTypeModelList.clear();
                AppVariables.mReportTypeModelList.addAll(result);
                mReportTypeList.clear();
                mReportTypeList.addAll(result);
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 수정요청 가져오기
     */
    private void getUpgrade() {

        // Asks the server whether this member has already flagged the post for an upgrade, and
        // reflects the answer in mUpgradeCheckBox.
        final int mMemberKeyUid = AppVariables.mMemberModel.getUid();
        apiHelper.getUpgrade(nMappingUid, mMemberKeyUid, new AppApiCallback<UpgradeModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(UpgradeModel result) {

                final String mDataYn = result.getDataYn();
                // The check value is applied only when DataYn is exactly "Y"; null or any other
                // value leaves the box as it is, and in the "Y" case getCheck must not be null.
                if(mDataYn != null && mDataYn.equals("Y")) {

                    final String mUpgradeCheck = result.getCheck();
                    // The checkbox listener is attached at this point, so a change here also runs
                    // setUpgrade and sends the same value back.
                    mUpgradeCheckBox.setChecked(mUpgradeCheck.equals("Y"));
                }
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 레이아웃 초기화
     */
    private void initialize() {

        // 상단 메뉴 초기화
        if(toolbar != null) {

            setTitleView(true, "상세정보", false, true,true);

            // Share opens a bottom sheet built on each tap; see openShareDialog.
            shareLayout.setOnClickListener(view -> openShareDialog());
            // The heart passes the opposite of its current selected state, and insertGoodCount
            // changes the selection only after the server accepts it.
            heartLayout.setOnClickListener(view -> insertGoodCount(!heartLayout.isSelected()));
        }

        // 사진 등록 갤러리 표시
        mRequestManager = Glide.with(this);
        mScrollView = findViewById(R.id.sv_view);
        mViewPagerLayout = findViewById(R.id.layout_mapping_view_photo);
        mViewPager = findViewById(R.id.vp_view_pager);
        mPageIndicatorView = findViewById(R.id.piv_detail);
        mViewPageExpandImageView = findViewById(R.id.iv_view_image_expand);
        // Expanding photos starts MappingPhotoActivity with the current photo uuids; with no
        // photos it does nothing.
        mViewPageExpandImageView.setOnClickListener(view -> openPhotoGallery());
        mTitleTextView = findViewById(R.id.tv_view_title);

        // 하트 표시
        mHeartImageView = findViewById(R.id.iv_view_heart);
        mHeartTextView = findViewById(R.id.tv_view_heart_count);
        mReportImageView = findViewById(R.id.iv_view_no);
        mReportTextView = findViewById(R.id.tv_view_no_count);

        // 상세 정보 표시
        mCategoryTextView = findViewById(R.id.tv_view_category1);
        mRegDateTextView = findViewById(R.id.tv_view_regDate);
        mGroupLayout = findViewById(R.id.layout_mapping_view_group);
        mGroupTextView = findViewById(R.id.tv_view_group);
        mDescTextView = findViewById(R.id.tv_view_description);

        // 현장 영상 표시
        mVideoLayout = findViewById(R.id.ll_view_video);
        mVideoTextView = findViewById(R.id.tv_view_video);
        mAddressTextView = findViewById(R.id.tv_view_address);
        mMapLayout = findViewById(R.id.fl_view_map);
        mMapExpandImageView = findViewById(R.id.iv_view_map_expand);
        // Expanding the map hands the location type and encoded locations to
        // MappingWebViewActivity.
        mMapExpandImageView.setOnClickListener(view -> openMapActivity());

        // 평가 레이아웃 초기화
        mRatingLayout = findViewById(R.id.li_view_rating);
        mRatingTextView = findViewById(R.id.tv_mapping_view_rating);
        mRatingBar = findViewById(R.id.rb_mapping_view);
        mRatingButton = findViewById(R.id.btn_mapping_view_rating);
        // The rating button sends whatever mRatingBar shows, which refreshRatingBar preset to 1 or
        // to the member's earlier score.
        mRatingButton.setOnClickListener(view -> insertRatingScore());
        mUpgradeCheckBox = findViewById(R.id.cb_upgrade);
        // Every checked change, whether from the user or from setChecked, sends the new value
        // through setUpgrade.
        mUpgradeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                setUpgrade(isChecked);
            }
        });
        // The bars are bound from five down to one here; refreshRatingBar sets them in the same
        // order.
        mProgressBar5 = findViewById(R.id.pb_five);
        mProgressBar4 = findViewById(R.id.pb_four);
        mProgressBar3 = findViewById(R.id.pb_three);
        mProgressBar2 = findViewById(R.id.pb_two);
        mProgressBar1 = findViewById(R.id.pb_one);

        // 댓글 등록 레이아웃 초기화
        mCommentLayout = findViewById(R.id.layout_mapping_view_comment_input);
        mCommentEditText = findViewById(R.id.et_view_comment);
        // The watcher acts before each edit, so a guest's first keystroke brings up the login
        // prompt while the text itself still changes.
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // 로그인 안되어 있을 때
                if (!isDialogShowing) {

                    // isDialogShowing makes sure only one login prompt is open at a time; both
                    // buttons reset it so the next edit can prompt again.
                    if (!AppVariables.isLogin) {

                        isDialogShowing = true;
                        new AlertDialog.Builder(MappingViewMyActivity.this)
                                .setTitle("알림")
                                .setMessage("댓글을 등록하시려면 로그인이 필요합니다.\n로그인하시겠습니까?")
                                .setPositiveButton("예", (dialog, which) -> {

                                    // Login is started for result 11101, and onActivityResult then
                                    // refreshes login-dependent parts of the screen.
                                    openLoginActivity();
                                    isDialogShowing = false;
                                })
                                .setNegativeButton("아니오", (dialog, which) -> {

                                    isDialogShowing = false;
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mReportLayout = findViewById(R.id.li_comment_report_type);
        // With no report chosen (nReport is -1) a tap opens the picker; with one chosen it clears
        // the index, the selected look and the label, so the next comment goes out as a plain
        // comment.
        mReportLayout.setOnClickListener(view -> {

            if(nReport == -1) {

                openReportDialog();
            } else {

                nReport = -1;
                mReportCheckedImageView.setSelected(false);
                mReportCheckedTextView.setText("");
            }
        });
        // These two views are found after the listener above is set; that works because the lambda
        // reads them only when clicked.
        mReportCheckedImageView = findViewById(R.id.iv_comment_report);
        mReportCheckedTextView = findViewById(R.id.tv_mapping_view_comment_report);
        mCommentButton = findViewById(R.id.btn_comment_submit);
        mCommentButton.setOnClickListener(view -> insertComment());

        // 댓글 목록 레이아웃 초기화
        mCommentRecyclerView = findViewById(R.id.rv_comment_list_view);

        // 삭제 버튼
        mDeleteButton = findViewById(R.id.btn_delete);
        // OnSingleClickListener is used so a fast double tap cannot stack two confirm dialogs.
        mDeleteButton.setOnClickListener(new OnSingleClickListener() {
            // isRefreshData is set as soon as the button is tapped, before the user confirms, so
            // it stays set even if the dialog is cancelled.
            @Override
            public void onSingleClick(View view) {
                // 맵핑글 리스트 데이터 새로고침 요청
                AppVariables.isRefreshData = true;

                // 삭제 다이얼로그 호출
                AlertDialog.Builder mDeleteDialog = new AlertDialog.Builder(MappingViewMyActivity.this);
                mDeleteDialog.setTitle("경고")
                        .setMessage("맵핑글을 삭제하시겠습니까?")
                        .setPositiveButton("네",(dialogInterface, i) -> {
                            // The delete request is sent only from the positive choice; the
                            // negative handler is empty.
                            deleteMapping();
                        })
                        .setNegativeButton("아니오",(dialogInterface, i) -> { });
                mDeleteDialog.create().show();
            }
        });

        mModifyButton = findViewById(R.id.btn_modify);
        mModifyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                openWriteActivity();
            }
        });

        // 로그인 상태 확인
        checkLogin();
        // 맵핑글 정보 가져오기
        getMappingData();
        // 댓글 목록 가져오기
        getCommentData();
        // 레포트 타입 가져오기
        getReportTypeData();
    }

    /**
     * 댓글 새로 등록
     */
    private void insertComment() {

        // An empty field sends nothing, but text made only of spaces still goes through.
        if(mCommentEditText.getText().toString().length() == 0) {

            return;
        }

        // The member uid comes from AppVariables.mMemberModel, which the text watcher expects a
        // logged-in user to have set.
        final int mMemberKeyUid = AppVariables.mMemberModel.getUid();
        final String mComment = mCommentEditText.getText().toString();

        // nReport is a list position, not a server id; for example nReport 2 is sent as
        // mReportTypeList.get(2).getMappingReportTypeUid(), and -1 means no report.
        int mReportTypeUid = nReport;
        if(mReportTypeUid != -1) {

            mReportTypeUid = mReportTypeList.get(nReport).getMappingReportTypeUid();
        }

        CommentInfo mCommentInfo = new CommentInfo();
        mCommentInfo.setMemberKey(mMemberKeyUid);
        mCommentInfo.setMappingUid(nMappingUid);
        mCommentInfo.setContents(mComment);
        // A plain comment goes out as type "G" with report uid 0, and a report as type "N" with
        // the chosen uid; refreshReportCount counts the "N" ones.
        mCommentInfo.setType(nReport == -1 ? "G" : "N");
        mCommentInfo.setMappingReportTypeUid(nReport == -1 ? 0 : mReportTypeUid);

        apiHelper.insertComment(mCommentInfo, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

                // After a successful post the comment list is refetched and the field cleared; the
                // chosen report stays selected until the toggle clears it.
                getCommentData();
                mCommentEditText.setText("");
            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(SuccessModel result) {

                getCommentData();
                mCommentEditText.setText("");
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 좋아요 추가하기
     *
     * @param isChecked 버튼 선택여부
     */
    private void insertGoodCount(final boolean isChecked) {

        // Guests get a toast and no request, even though their heart is hidden by checkLogin.
        if (!AppVariables.isLogin) {

            Toast.makeText(this, "로그인이 필요합니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        final int mMemberKeyUid = AppVariables.mMemberModel.getUid();

        // 좋아요 정보 설정
        GoodInfo mGoodInfo = new GoodInfo();
        mGoodInfo.setMappingUid(nMappingUid);
        mGoodInfo.setMemberKey(mMemberKeyUid);
        // "I" is sent when turning the like on and "D" when turning it off.
        mGoodInfo.setStatus(isChecked ? "I" : "D");

        // 좋아요 추가하기 설정
        apiHelper.insertGood(mGoodInfo, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

                // The heart's selected state is updated only after the server succeeds, and
                // refreshGoodCount then works out the shown count from it.
                heartLayout.setSelected(isChecked);
                refreshGoodCount();
            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(SuccessModel result) {

                heartLayout.setSelected(isChecked);
                refreshGoodCount();
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 평가 점수 추가
     */
    private void insertRatingScore() {

        // The bar's float value is cut to an int, which is the whole star count since
        // refreshRatingBar sets a step size of 1.
        final int mMemberKeyUid = AppVariables.mMemberModel.getUid();
        final int nRating = (int) mRatingBar.getRating();
        apiHelper.insertRatingScore(mMemberKeyUid, nMappingUid, nRating, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

                // Refetching the ratings redraws the average, the bars and the member's score.
                getRatingData();
            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(SuccessModel result) {

                getRatingData();
            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    /**
     * 로그인 창으로 이동
     */
    private void openLoginActivity() {

        // 11101 is the request code that onActivityResult treats as the login result.
        Intent mIntent = new Intent(this, LoginActivity.class);
        startActivityForResult(mIntent, 11101);
    }

    /**
     * Map 다이얼로그 표시
     */
    private void openMapActivity() {

        // The location array is turned into one string by AppVariables.fromLocationArray and
        // passed with its type to the web map screen.
        final String mLocationType = mMappingModel.getLocationType();
        final String mEncodeLocation = AppVariables.fromLocationArray(mMappingModel.getLocation());

        Intent mIntent = new Intent(this, MappingWebViewActivity.class);
        mIntent.putExtra("kr.org.talnelix.LOCATION_TYPE", mLocationType);
        mIntent.putExtra("kr.org.talnelix.LOCATIONS", mEncodeLocation);
        startActivity(mIntent);
    }

    /**
     * 사진 다이얼로그 표시
     */
    private void openPhotoGallery() {

        AttachedFileModel[] mAttachedFileModels = mMappingModel.getPhoto();
        // A null or empty photo array opens nothing.
        if(mAttachedFileModels == null) {

            return;
        }

        if(mAttachedFileModels.length > 0) {

            ArrayList<String> mPhotoList = new ArrayList<>();
            for (int i = 0; i < mAttachedFileModels.length; i++) {

                // Only the uuids are passed; MappingPhotoActivity receives them in the post's
                // photo order.
                mPhotoList.add(mAttachedFileModels[i].getUuid());
            }

            Intent mIntent = new Intent(this, MappingPhotoActivity.class);
            mIntent.putStringArrayListExtra("kr.org.talnelix.MAPPING_PHOTOS", mPhotoList);
            startActivity(mIntent);
        }
    }

    /**
     * 신고하기 다이얼로그 표시
     */
    private void openReportDialog() {

        Intent mIntent = new Intent(MappingViewMyActivity.this, ReportDialogActivity.class);
        // SINGLE_TOP keeps a second picker from being stacked on top of itself; its choice comes
        // back as REPORT_INDEX under request 11409.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivityForResult(mIntent, 11409);
    }

    /**
     * 공유하기 다이얼로그 표시
     */
    private void openShareDialog() {

        // A new sheet is built on each call; mShareDialog always points at the latest, so the
        // cancel row dismisses the one on screen.
        mShareDialog = new BottomSheetDialog(MappingViewMyActivity.this, R.style.TransparentDialog);
        final View mShareView = View.inflate(this, R.layout.dialog_view_share, null);
        ImageButton shareKakaoButton = mShareView.findViewById(R.id.btn_share_kakao);
        shareKakaoButton.setOnClickListener(v -> shareKakao());
        ImageButton shareFacebookButton = mShareView.findViewById(R.id.btn_share_facebook);
        shareFacebookButton.setOnClickListener(v -> shareFacebook());
        ImageButton shareTwitterButton = mShareView.findViewById(R.id.btn_share_twitter);
        shareTwitterButton.setOnClickListener(v -> shareTwitter());
        LinearLayout mShareCancel = mShareView.findViewById(R.id.layout_share_cancel);
        mShareCancel.setOnClickListener(v -> mShareDialog.dismiss());

        // Touching outside the sheet also closes it, just like the cancel row.
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setContentView(mShareView);
        mShareDialog.show();
    }

    /**
     * 수정하기 창으로 이동하기
     */
    private void openWriteActivity() {

        // The theme uid is looked up from the post's theme item uid, and the category uid from
        // that theme uid, both through AppVariables.
        int themeItemUid = mMappingModel.getThemeItemUid();
        int themeUid = AppVariables.getThemeUid(mMappingModel.getThemeItemUid());
        int categoryUid = AppVariables.getCategoryUid(themeUid);
        // The editor reads the post from AppVariables.mDetailMappingModel, so it must be set
        // before the activity starts.
        AppVariables.mDetailMappingModel = mMappingModel;

        Intent mIntent = new Intent(MappingViewMyActivity.this, MappingWriteActivity.class);
        mIntent.putExtra("kr.org.talnelix.IS_UPDATE", true);
        mIntent.putExtra("kr.org.talnelix.THEME_UID", themeUid);
        mIntent.putExtra("kr.org.talnelix.THEME_ITEM_UID", themeItemUid);
        mIntent.putExtra("kr.org.talnelix.CATEGORY_UID", categoryUid);
        // 11411 is matched in onActivityResult, where RESULT_OK reloads the post.
        startActivityForResult(mIntent, 11411);
    }

    /**
     * 댓글 목록 새로고침
     */
    private void refreshCommentListView() {

        // The adapter and vertical layout manager are created once; later calls only notify, since
        // the adapter shares mCommentList.
        if(mCommentRecyclerViewAdapter == null) {

            mCommentRecyclerViewAdapter = new MappingViewCommentRecyclerViewAdapter(MappingViewMyActivity.this, mCommentList, view -> {

                // 댓글 삭제 버튼 (태그에 댓글 위치)
                if (view.getId() == R.id.tv_comment_delete) {

                    // The delete view's tag carries the row position in mCommentList, which
                    // deleteComment uses as its index.
                    int nPosition = (int) view.getTag();
                    deleteComment(nPosition);
                }

            }, mRequestManager);

            mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mCommentRecyclerView.setAdapter(mCommentRecyclerViewAdapter);
        }

        mCommentRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 맵핑글의 좋아요 개수 변경
     */
    private void refreshGoodCount() {

        // The server count from the last load already includes the user's like if isGoodChecked is
        // true, so only a change since then is added. For example, loaded 10 with a like and now
        // unliked shows 9, while loaded 10 without a like and now liked shows 11.
        int nTotalCount = mMappingModel.getGoodCount();

        if(isGoodChecked && !heartLayout.isSelected()) {

            nTotalCount--;
        } else if(!isGoodChecked && heartLayout.isSelected()) {

            nTotalCount++;
        }

        mHeartTextView.setText(String.format(Locale.KOREAN, "%d", nTotalCount));
    }

    /**
     * 레이팅바 갱신
     */
    private void refreshRatingBar() {

        // Reads the member uid, so this should only run for logged-in users, as it does through
        // getRatingData.
        final int mMemberKey = AppVariables.mMemberModel.getUid();
        float fAverage = 0;
        float fAverageTotal = 0;
        int nPercentage1 = 0;
        int nPercentage2 = 0;
        int nPercentage3 = 0;
        int nPercentage4 = 0;
        int nPercentage5 = 0;
        int nRatingScore = 0;

        // A single pass sums all scores for the average, counts each star value from 1 to 5, and
        // finds the member's own score.
        for(int i = 0; i < mRatingList.size(); i++) {

            if (mRatingList.get(i).getMemberKey() == mMemberKey) {
                isRatingScored = true;
                nRatingScore = mRatingList.get(i).getScore();
            }

            // Any score, even one outside 1 to 5, counts toward the average, but only 1 to 5 feed
            // a bar.
            fAverageTotal += mRatingList.get(i).getScore();
            // 총건중에 해당점수 비율로 계산
            if(mRatingList.get(i).getScore() == 5){
                nPercentage5++;
            }

            if(mRatingList.get(i).getScore() == 4){
                nPercentage4++;
            }

            if(mRatingList.get(i).getScore() == 3){
                nPercentage3++;
            }

            if(mRatingList.get(i).getScore() == 2){
                nPercentage2++;
            }

            if(mRatingList.get(i).getScore() == 1){
                nPercentage1++;
            }
        }

        // The average stays 0 when there are no ratings, which avoids dividing by zero.
        if(mRatingList.size() > 0){
            fAverage = fAverageTotal / mRatingList.size();
        }

        // Each share is count / total * 100 truncated, so two fives out of three ratings give 66.
        // With an empty list 0/0 is NaN in float, and the int cast turns it into 0.
        nPercentage5 = (int)((float) nPercentage5 / mRatingList.size() * 100);
        nPercentage4 = (int)((float) nPercentage4 / mRatingList.size() * 100);
        nPercentage3 = (int)((float) nPercentage3 / mRatingList.size() * 100);
        nPercentage2 = (int)((float) nPercentage2 / mRatingList.size() * 100);
        nPercentage1 = (int)((float) nPercentage1 / mRatingList.size() * 100);

        mProgressBar5.setProgress(nPercentage5);
        mProgressBar4.setProgress(nPercentage4);
        mProgressBar3.setProgress(nPercentage3);
        mProgressBar2.setProgress(nPercentage2);
        mProgressBar1.setProgress(nPercentage1);

        // The average is shown with one decimal, so 13 points over 3 ratings (4.333) shows as
        // "4.3".
        mRatingTextView.setText(String.format(Locale.KOREAN, "%.1f", fAverage));
        mRatingBar.setStepSize(1);
        mRatingBar.setNumStars(5);
        // The bar starts at one star and is then set to the member's earlier score if one was
        // found; isRatingScored is never cleared in this class.
        mRatingBar.setRating(1);

        if(isRatingScored){
            mRatingBar.setRating(nRatingScore);
        }
    }

    /**
     * 맵핑글의 신고하기 횟수 변경
     */
    private void refreshReportCount() {

        // Counts comments of type "N", the ones insertComment sent with a report type; getType
        // must not be null for any comment.
        int nTotalCount = 0;
        for(int i = 0; i < mCommentList.size(); i++) {
            if(mCommentList.get(i).getType().equals("N")) {
                nTotalCount++;
            }
        }

        mReportTextView.setText(String.format(Locale.KOREAN, "%d", nTotalCount));
    }

    /**
     * 사진 리프레쉬
     *
     * @param model 파일 모델
     */
    private void refreshViewPager(final AttachedFileModel[] model) {

        // 뷰페이져 설정
        if (model != null && model.length > 0) {

            // Any old adapter is detached and a new one set, so the pager and indicator both match
            // the length of the new array.
            mViewPagerLayout.setVisibility(View.VISIBLE);
            mViewPageExpandImageView.setVisibility(View.VISIBLE);
            if(mViewPagerAdapter != null) {

                mViewPagerAdapter = null;
                mViewPager.setAdapter(null);
            }

            mViewPagerAdapter = new MappingViewImagePagerAdapter(this, model, mRequestManager);
            mViewPager.setAdapter(mViewPagerAdapter);
            mPageIndicatorView.setCount(model.length);
            mViewPagerAdapter.notifyDataSetChanged();

        } else {

            // With no photos both the expand icon and the pager area are hidden.
            mViewPageExpandImageView.setVisibility(View.GONE);
            mViewPagerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 수정요청 체크 여부
     *
     * @param isChecked 체크여부
     */
    private void setUpgrade(final boolean isChecked) {

        // Sends the checkbox's new value right away; success changes nothing on screen because the
        // box already shows that value.
        final int mMemberKeyUid = AppVariables.mMemberModel.getUid();
        apiHelper.insertUpgrade(nMappingUid, mMemberKeyUid, isChecked, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onFailure(Throwable throwable) {

                Toast.makeText(MappingViewMyActivity.this, "서버와의 통신이 실패하였습니다..", Toast.LENGTH_SHORT).show();
                // On failure, put the box back to its old state, with the listener detached so the
                // reversed value is not sent again.
                mUpgradeCheckBox.setOnCheckedChangeListener(null);
                mUpgradeCheckBox.setChecked(!isChecked);
                // The restored listener does the same thing as the one set in initialize, so later
                // taps are sent again.
                mUpgradeCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> setUpgrade(checked));
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSuccess(SuccessModel result) {

            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
  }

    /**
     * 레이아웃에 정보 연결
     */
    private void setViews() {

        // 처음 좋아요 체크 여부가 있냐 없냐
        if(mMappingModel.getGoodCheck() != null) {

            // A null like flag leaves isGoodChecked and the heart as they were; otherwise "Y"
            // means the user had liked the post when it was loaded.
            isGoodChecked = mMappingModel.getGoodCheck().equals("Y");
            heartLayout.setSelected(isGoodChecked);
        }

        // The indicator is reset first so a post without photos never keeps the page count of an
        // earlier load.
        mPageIndicatorView.setCount(0);
        if (mMappingModel.getPhoto() != null && mMappingModel.getPhoto().length > 0) {

            mViewPagerLayout.setVisibility(View.VISIBLE);
            mViewPageExpandImageView.setVisibility(View.VISIBLE);
            refreshViewPager(mMappingModel.getPhoto());

        } else {

            mViewPagerLayout.setVisibility(View.GONE);
            mViewPageExpandImageView.setVisibility(View.GONE);
        }

        mTitleTextView.setText(mMappingModel.getTitle());

        mCategoryTextView.setText(AppVariables.getCategoryFullName(mMappingModel.getCategoryUid()));

        // The registration date arrives as a numeric timestamp string; a non-numeric value throws
        // NumberFormatException here.
        mRegDateTextView.setText(StringManager.timestampToDate(Long.parseLong(mMappingModel.getRegDate()), "yyyy-MM-dd HH:mm:ss"));

        if(mMappingModel.getGroupUid() != null) {
            String mGroupString = AppVariables.getGroupName(mMappingModel.getGroupUid());
            mGroupTextView.setText(mGroupString);
            // An empty group name hides the whole group row, just as a null group uid does.
            mGroupLayout.setVisibility( mGroupString.equals("") ? View.GONE : View.VISIBLE);
        } else {
            mGroupLayout.setVisibility(View.GONE);
        }

        // 내용
        String content = mMappingModel.getContents().replace("\r\n", System.getProperty("line.separator"))
                        .replace("\n", System.getProperty("line.separator"))
                        .replace("\r", System.getProperty("line.separator"));
        // The content had "\r\n" replaced before lone "\n" and "\r", so "a\r\nb" becomes one line
        // break rather than two.
        mDescTextView.setText(content);

        // 현장 영상 있는 경우
        AttachedFileModel[] video = mMappingModel.getVideo();
        if(video != null && video.length > 0) {

            mVideoLayout.setVisibility(View.VISIBLE);
            // Tapping the video row asks for confirmation before downloading on a mobile
            // connection.
            mVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The positive slot is labelled "아니오" and does nothing, while the negative
                    // slot, labelled "네", starts downloadVideo.
                    androidx.appcompat.app.AlertDialog mDialog = new androidx.appcompat.app.AlertDialog.Builder(MappingViewMyActivity.this)
                            .setTitle("경고")
                            .setMessage("와이파이 환경에서 다운로드 하시기를 권장합니다. \n 다운로드 하시겠습니까?")
                            .setPositiveButton("아니오",(dialogInterface, i) -> {

                            })
                            .setNegativeButton("네",(dialogInterface, i) -> {

                                downloadVideo();
                            })
                            .setCancelable(false)
                            .create();
                    mDialog.show();
                }
            });
            mVideoTextView.setText("현장 영상");

        } else {

            mVideoLayout.setVisibility(View.GONE);
        }

        // 주소
        mAddressTextView.setText(mMappingModel.getAddr());
        // The content description is what screen readers announce for the address line.
        mAddressTextView.setContentDescription("맵핑글 장소");

        // 위치 정보 설정하기
        addMapFragment();

        // 좋아요 개수 표시하기
        refreshGoodCount();
    }

    /**
     * 페이스북에 공유하기
     */
    private void shareFacebook(){

        // The shared text is the title, a blank line, the contents and a store search hint.
        final int uid = mMappingModel.getUid();
        String title = mMappingModel.getTitle();
        String contents = mMappingModel.getContents();
        AttachedFileModel[] mAttachedFileModels = mMappingModel.getPhoto();

        String msgContent = title +
                "\n" + contents +
                "\n\n스토어에서 '안전맵핑툴'을 검색해주세요.";

        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgContent);

        /* FACEBOOK 앱으로 공유하는 경우 */
        PackageManager pm = getApplicationContext().getPackageManager();
        // Every app that accepts plain-text sends is listed, and the first activity whose class
        // name contains "facebook" is used.
        List<ResolveInfo> resolveList = pm.queryIntentActivities(sendIntent, 0);
        boolean isFacebookAppFound = false;
        String className = null;
        String packageName = null;
        for(final ResolveInfo info : resolveList) {

            if (info.activityInfo.name.contains("facebook")) {

                className = info.activityInfo.name;
                packageName = info.activityInfo.applicationInfo.packageName;
                isFacebookAppFound = true;
                break;
            }
        }
        if(isFacebookAppFound) {

            ComponentName name = new ComponentName(packageName, className);
            sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The intent is sent straight to that activity as a new task, so no chooser appears.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            sendIntent.setComponent(name);
            startActivity(sendIntent);

        } else {

            // Without such an app the text is copied to the clipboard, and a link-only share
            // dialog is tried when it can be shown.
            ClipboardManager clipManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", msgContent);
            clipManager.setPrimaryClip(clipData);

            Toast.makeText(MappingViewMyActivity.this, "클립보드에 내용이 복사되었습니다.", Toast.LENGTH_SHORT).show();

            /* 페이스북 앱 없으면 다른 방법으로 공유*/
            if(ShareDialog.canShow(ShareLinkContent.class)) {

                // The shared link is the app's base URL plus "/ndmi"; the post text itself is not
                // part of it.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(AppConstants.getBaseUrl()+"/ndmi"))
                        .build();

                // Facebook's share dialog with the link content built above.
                ShareDialog.show(this, content);
            }
        }
    }

    /**
     * 카카오톡에 공유하기
     */
    private void shareKakao(){

        final int uid = mMappingModel.getUid();
        String title = mMappingModel.getTitle();
        String contents = mMappingModel.getContents();
        AttachedFileModel[] mAttachedFileModels = mMappingModel.getPhoto();
        // Stays an empty string when the post has no photos; otherwise it is the first photo's URL
        // from AppVariables.getImage.
        String image = "";

        if(mAttachedFileModels != null && mAttachedFileModels.length > 0){
            image = AppVariables.getImage(mAttachedFileModels[0].getUuid());
        }

        Map<String, String> opt = new HashMap<String, String>();
        // The extra options map carries the post uid as "mappingUid".
        opt.put("mappingUid", String.valueOf(uid));

        KakaoUtils.share(this,"",title,contents,image,opt);
    }

    /**
     * 트위터에 공유하기
     */
    private void shareTwitter() {

        final int uid = mMappingModel.getUid();
        String title = mMappingModel.getTitle();
        String contents = mMappingModel.getContents();
        AttachedFileModel[] mAttachedFileModels = mMappingModel.getPhoto();

        String msgContent = title +
                "\n" + contents +
                "\n\n스토어에서 '안전맵핑툴'을 검색해주세요.";

        // 앱 패키지를 검색
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgContent);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
        boolean isTwitterApp = false;
        // Only an activity whose class name exactly matches the one below is launched directly, as
        // a new task.
        for (final ResolveInfo info : matches) {

            if ("com.twitter.android.PostActivity".equals(info.activityInfo.name)) {

                String packageName = info.activityInfo.applicationInfo.packageName;
                ComponentName componentName = new ComponentName(packageName, info.activityInfo.name);
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.setComponent(componentName);
                startActivity(sendIntent);

                isTwitterApp = true;
                break;
            }
        }

        // 웹페이지로 이동
        if(!isTwitterApp) {

            try {

                // URLEncoder uses form encoding, so spaces become "+" and newlines "%0A"; for
                // example "a b" is sent as text=a+b.
                String url = String.format("http://twitter.com/intent/tweet?text=%s", URLEncoder.encode(msgContent, "UTF-8"));
                // Falls back to the tweet web page in whatever app handles the URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            } catch (UnsupportedEncodingException e) {

                getResources().finishPreloading();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 로그인
            case 11101: {

                // The login case needs both RESULT_OK and a logged-in state, and then refreshes
                // member-only sections and the post; the comment list is not refetched.
                if (resultCode == RESULT_OK && AppVariables.isLogin) {

                    checkLogin();
                    getMappingData();
                }
                break;
            }

            // 맵핑글 수정
            case 11411: {

                if (resultCode == RESULT_OK) {

                    // A successful edit reloads the post so setViews shows the changed fields.
                    getMappingData();
                }
                break;
            }

            // 신고하기 다이얼로그
            case 11409: {

                if(resultCode == RESULT_OK){

                    // With RESULT_OK the data intent is read directly; a missing REPORT_INDEX
                    // gives -1, which clears any earlier choice.
                    nReport = data.getIntExtra("REPORT_INDEX", -1);

                    if(nReport != -1) {

                        // The returned index must fit mReportTypeList, which getReportTypeData
                        // fills, so report types must have loaded first.
                        ReportTypeModel mReportModel = mReportTypeList.get(nReport);
                        mReportCheckedTextView.setText(mReportModel.getName());
                        mReportCheckedImageView.setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialize runs after super.onCreate, and its findViewById calls need the content view
        // to be set by then.
        super.onCreate(savedInstanceState);

        // 레이아웃 설정하기
        initialize();
    }

    /**
     * 스크롤뷰의 터치 가로채기 막기 설정
     *
     * @param isDisabled 막기 여부
     */
    public void setScrollViewDisabled(boolean isDisabled) {
        // Passing true stops the scroll view from intercepting touches so a child gets them, and
        // passing false gives control back; call it only after initialize.
        mScrollView.requestDisallowInterceptTouchEvent(isDisabled);
    }

    /**
     * 구글맵 프래그먼트 추가하기
     */
    private void addMapFragment() {
        // The fragment is added into fl_view_map only once; later calls reuse it.
        if(mMapFragment == null) {
            mMapFragment = new MappingViewMapFragment(mRequestManager); // 프래그먼트 추가
            addFragment(R.id.fl_view_map, mMapFragment);
        }


        // 구글맵 준비되면 마커 표시 작업
        if(mMapFragment.isGoogleMapReady()) {

            // 마커 정보
            LocationModel[] locations = mMappingModel.getLocation();
            // Both the location type and the location array must be non-null; "P" draws markers,
            // "L" adds a polyline and "G" adds a closed polygon, while any other type draws
            // nothing.
            String mLocationType = mMappingModel.getLocationType();
            if(mLocationType.equals("P")) {
                try {

                    // Every point takes the post's category uid, so all markers share one
                    // category.
                    MarkerInfo[] markers = new MarkerInfo[locations.length];

                    int categoryUid = mMappingModel.getCategoryUid();
                    for(int i = 0; i < locations.length; i++) {

                        double latitude = Double.parseDouble(locations[i].getLat());
                        double longitude = Double.parseDouble(locations[i].getLng());
                        markers[i] = new MarkerInfo(latitude, longitude, categoryUid);
                    }

                    // 마커 표시하기
                    mMapFragment.showMarker(markers);

                } catch (NumberFormatException e) {
                    // A coordinate that fails to parse logs the exception, and nothing is drawn on
                    // this pass because showMarker is never reached.
                    LogManager.debugPrintStackTrace(e);
                }


            } else if(mLocationType.equals("L")) {
                try {

                    // The same points serve as markers and, in order, as the polyline's vertices.
                    MarkerInfo[] markers = new MarkerInfo[locations.length];

                    int categoryUid = mMappingModel.getCategoryUid();
                    for(int i = 0; i < locations.length; i++) {

                        double latitude = Double.parseDouble(locations[i].getLat());
                        double longitude = Double.parseDouble(locations[i].getLng());
                        markers[i] = new MarkerInfo(latitude, longitude, categoryUid);
                    }

                    // 마커 표시하기
                    mMapFragment.showMarker(markers);

                    // 폴리라인 표시하기
                    mMapFragment.showPolyline(markers);

                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }

            } else if(mLocationType.equals("G")) {
                try {

                    // 다각형을 닫기 위해 첫 마커를 마지막에 한 번 더 추가
                    MarkerInfo[] markers = new MarkerInfo[locations.length + 1];

                    // For points A, B and C the array becomes A, B, C, A; the copy of the first
                    // point is written on the last loop pass.
                    int categoryUid = mMappingModel.getCategoryUid();
                    for(int i = 0; i < locations.length; i++) {

                        double latitude = Double.parseDouble(locations[i].getLat());
                        double longitude = Double.parseDouble(locations[i].getLng());
                        markers[i] = new MarkerInfo(latitude, longitude, categoryUid);
                        if(i == locations.length - 1) {
                            markers[i+1] = new MarkerInfo(markers[0].getLatitude(), markers[0].getLongitude(), markers[0].getCategoryUid());
                        }
                    }

                    // 마커 표시하기
                    mMapFragment.showMarker(markers);

                    // 다각형 표시하기
                    mMapFragment.showPolygon(markers);

                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }

        } else if(!isDestroyed()) {

            // 구글맵이 준비되지 않았으면 잠시 후 다시 시도
            // A reload replaces the pending retry; none is posted once the screen is destroyed.
            mMapRetryHandler.removeCallbacksAndMessages(null);
            // Each retry comes back here, skips creating the fragment because mMapFragment is set,
            // and reads mMappingModel again, so it draws the latest post once the map is ready.
            mMapRetryHandler.postDelayed(() -> addMapFragment(), 100);
        }
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the base class; nothing on this screen is refreshed on resume.
        super.onResume();
    }

    @Override
    public int contentView() {
        // Layout resource this screen supplies through BaseActivity's contentView hook.
        return R.layout.activity_view_my;
    }
}
