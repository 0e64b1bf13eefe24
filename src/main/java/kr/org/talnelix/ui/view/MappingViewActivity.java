/*
 * Shows one mapping posting in detail: photos, title, category, date, group, description, a video
 * download, address, a map of its point, line or area, a like toggle and count, ratings, comments
 * with an optional report type, and share actions. onCreate calls initialize, which binds views
 * and listeners and then runs checkLogin, getMappingData, getCommentData and getReportTypeData in
 * that order. checkLogin has to come first because it reads the posting uid from the intent, and
 * every request uses that uid. Each server reply lands in a callback that refreshes its own part
 * of the screen. mMappingModel, the comment, rating and report type lists and nReport are shared
 * state: callbacks fill them and click handlers read them, while the login, edit and report
 * screens report back through onActivityResult.
 */
package kr.org.talnelix.ui.view;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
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
import kr.org.talnelix.model.MappingModel;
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

public class MappingViewActivity extends BaseActivity
{
    /**
     * Log tag passed to LogManager.debug when a request fails.
     */
    private final static String TAG = MappingViewActivity.class.getSimpleName();

    private ScrollView mScrollView;
    // ViewPager
    private FrameLayout mViewPagerLayout;
    private ViewPager mViewPager;
    private PageIndicatorView mPageIndicatorView;
    // 상세(이미지 확장). 전체 화면으로 보여주는 버튼(ImageView)
    private ImageView mViewPageExpandImageView;
    // 기본 정보
    private TextView mTitleTextView, mHeartTextView, mReportTextView;
    // 카테고리
    private TextView mCategoryTextView, mRegDateTextView,
            mGroupTextView;
    private LinearLayout mGroupLayout;

    // 설명
    private TextView mDescTextView;
    // 현장 영상
    private LinearLayout mVideoLayout;
    private TextView mVideoTextView;
    // 주소
    private TextView mAddressTextView;
    // Marker 및 Map(Polyline, Polygon)
    private FrameLayout mMapLayout;
    private ImageView mMapExpandImageView;
    private MappingViewMapFragment mMapFragment;
    /**
     * A single handler is shared by every retry of addMapFragment, so a new retry can clear any
     * earlier one still pending before it posts its own.
     */
    private final Handler mMapRetryHandler = new Handler();
    // 평점
    private LinearLayout mRatingLayout;
    private TextView mRatingTextView;
    private RatingBar mRatingBar;
    private Button mRatingButton;

    private AppCompatCheckBox mUpgradeCheckBox;

    //페이스북 공유하기
    private ShareDialog mShareDialog;
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Filled by getMyMappingData with the signed-in member's postings whose stat is not "D". It is
     * cleared before each request, so it never mixes results from two loads.
     */
    private final ArrayList<MappingModel> mMyMappingModelList = new ArrayList<>();
    /**
     * Uid of the posting on screen. checkLogin reads it from the intent and falls back to 0 when
     * the extra is absent. The detail, comment, rating, like, upgrade and delete requests are all
     * keyed by it.
     */
    private int nMappingUid = 0;
    private MappingViewImagePagerAdapter mViewPagerAdapter;

    /**
     * Starts as an empty model so field reads before the first reply do not hit null. It is
     * replaced wholesale by each successful getMappingData reply, and setViews, the map, sharing
     * and editing all read the current instance.
     */
    private MappingDetailModel mMappingModel = new MappingDetailModel();

    private ProgressBar mProgressBar5, mProgressBar4, mProgressBar3, mProgressBar2,
            mProgressBar1;

    private EditText mCommentEditText;
    private LinearLayout mReportLayout;
    private ImageView mReportCheckedImageView;
    private TextView mReportCheckedTextView;
    private Button mCommentButton;
    private RecyclerView mCommentRecyclerView;
    private MappingViewCommentRecyclerViewAdapter mCommentRecyclerViewAdapter;
    /**
     * The comment adapter is built on this exact list object. getCommentData therefore clears and
     * refills it in place rather than replacing it, and the adapter sees new rows after
     * notifyDataSetChanged.
     */
    private final ArrayList<CommentModel> mCommentList = new ArrayList<>();
    /**
     * Report types in server order. nReport is an index into this list, so it must be loaded
     * before a report index coming back from the dialog is looked up.
     */
    private final ArrayList<ReportTypeModel> mReportTypeList = new ArrayList<>();
    /**
     * Ratings for this posting, replaced on each getRatingData reply and summarised by
     * refreshRatingBar.
     */
    private final ArrayList<RatingModel> mRatingList = new ArrayList<>();


    /**
     * Index of the chosen report type, or -1 when none is chosen. insertComment sends a plain
     * comment ("G") when it is -1 and a report ("N") with that type otherwise.
     */
    private int nReport = -1;
    /**
     * Set once refreshRatingBar finds the signed-in member's own score in mRatingList. Nothing in
     * this class resets it, so it stays true for the life of the screen.
     */
    private boolean isRatingScored;

    private LinearLayout mControllerLayout;

    private Button mModifyButton, mDeleteButton;
    /**
     * isDialogShowing keeps the comment box from stacking several login prompts. isGoodChecked is
     * the like state the server reported at the last load and is the baseline refreshGoodCount
     * adjusts from.
     */
    private boolean isDialogShowing, isGoodChecked;

    private DownloadManager downloadManager;
    private boolean isDownloading;
    private Uri urlToDownload;
    private DownloadManager.Request request;

    /**
     * Id returned by the last DownloadManager.enqueue call, or -1 before any download has been
     * queued.
     */
    private long latestId =-1;
    /**
     * Created in initialize before any adapter or fragment, then handed to the map fragment, the
     * photo pager adapter and the comment adapter so they share one Glide manager tied to this
     * activity.
     */
    RequestManager glideRequestManager;

    /**
     * Retries itself every 100 ms until the map fragment reports its map is ready, so the shapes
     * are drawn only once the map can take them. The fragment is added once and reused on later
     * calls. Only one retry is pending at a time, and none is posted once the screen is destroyed.
     */
    private void addMapFragment() {
        if (mMapFragment == null)
            addFragment(R.id.fl_view_map, mMapFragment = new MappingViewMapFragment(glideRequestManager));
        // Drawing waits until the fragment's map is ready. Until then the else branch below
        // reschedules this method.
        if (mMapFragment.isGoogleMapReady()) {
            LocationModel[] locations = mMappingModel.getLocation();
            String type = mMappingModel.getLocationType();

            // "P" draws markers only. "L" draws the same markers plus a polyline through them. "G"
            // draws a closed polygon. Any other type draws nothing.
            if (type.equals("P")) { // 마커
                try {
                    MarkerInfo[] markerInfos = new MarkerInfo[locations.length];
                    int categoryUid = mMappingModel.getCategoryUid();
                    for (int i = 0; i < locations.length; i++) {
                        double lat = Double.parseDouble(locations[i].getLat());
                        double lng = Double.parseDouble(locations[i].getLng());
                        markerInfos[i] = new MarkerInfo(lat, lng, categoryUid);
                    }
                    mMapFragment.showMarker(markerInfos);
                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            } else if (type.equals("L")) { // 폴리 라인
                try {
                    MarkerInfo[] markerInfos = new MarkerInfo[locations.length];
                    int categoryUid = mMappingModel.getCategoryUid();
                    for (int i = 0; i < locations.length; i++) {
                        double lat = Double.parseDouble(locations[i].getLat());
                        double lng = Double.parseDouble(locations[i].getLng());
                        markerInfos[i] = new MarkerInfo(lat, lng, categoryUid);
                    }
                    mMapFragment.showMarker(markerInfos);
                    mMapFragment.showPolyline(markerInfos);
                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            } else if (type.equals("G")) { // 폴리 곤
                try {
                    // One extra slot is reserved so the polygon's last vertex repeats the first
                    // and the outline closes. With 3 locations the array has 4 entries, and index
                    // 3 is a copy of index 0.
                    MarkerInfo[] markerInfos = new MarkerInfo[locations.length + 1];
                    int categoryUid = mMappingModel.getCategoryUid();
                    for (int i = 0; i < locations.length; i++) {
                        double lat = Double.parseDouble(locations[i].getLat());
                        double lng = Double.parseDouble(locations[i].getLng());
                        markerInfos[i] = new MarkerInfo(lat, lng, categoryUid);
                        // The closing vertex is written on the last pass, once markerInfos[0] has
                        // been filled.
                        if (i == locations.length - 1) {
                            markerInfos[i + 1] = new MarkerInfo(markerInfos[0].getLatitude(), markerInfos[0].getLongitude(),
                                    markerInfos[0].getCategoryUid());
                        }
                    }
                    mMapFragment.showMarker(markerInfos);
                    mMapFragment.showPolygon(markerInfos);
                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }
        } else if (!isDestroyed()) {
            mMapRetryHandler.removeCallbacksAndMessages(null);
            mMapRetryHandler.postDelayed(this::addMapFragment, 100);
        }
    }

    /**
     * Also re-run after a successful login in onActivityResult, so the sections that depend on
     * login appear without reopening the screen. The like heart is shown whether or not anyone is
     * signed in.
     */
    private void checkLogin() {
        Intent intent = getIntent();
        nMappingUid = intent.getIntExtra("kr.org.talnelix.MAPPING_UID", 0);
        this.heartLayout.setVisibility(View.VISIBLE);
        // A signed-in member's postings are fetched to decide whether the edit and delete controls
        // appear.
        if (AppVariables.isLogin) {
            getMyMappingData();
            if (AppVariables.mMemberModel.getMemberLevel() > 1) { // 회원 등급이 1보다 높은 사용자
                // 현장 데이터에 대한 평점
                mRatingLayout.setVisibility(View.VISIBLE);
                getRatingData();
                // 업그레이드 데이터 조회
                getUpgrade();
            } else {
                mRatingLayout.setVisibility(View.GONE);
            }
        } else {
            // Signed out, neither the rating section nor the edit and delete controls are offered.
            mRatingLayout.setVisibility(View.GONE);
            mControllerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * position is the adapter position stored as the delete button's tag. The server request uses
     * that comment's uid together with the signed-in member's uid. On a failed request the list is
     * left unchanged.
     */
    private void deleteComment(int position) {

        int memberUid = AppVariables.mMemberModel.getUid();
        int uid = mCommentList.get(position).getUid();

        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setUid(uid);
        commentInfo.setMemberKey(memberUid);
        apiHelper.deleteComment(commentInfo, new AppApiCallback<SuccessModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
                // Reloading from the server, rather than removing the row locally, also keeps the
                // report count in step.
                getCommentData();
            }

            @Override
            public void onSuccess(SuccessModel result) {
                getCommentData();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Reached only from the delete confirmation dialog. The success dialog cannot be dismissed any
     * other way, and its OK button closes this screen. On failure the dialog just dismisses and
     * the screen stays open.
     */
    private void deleteMapping() {
        int memberUid = AppVariables.mMemberModel.getUid();
        apiHelper.deleteMapping(mMappingModel, memberUid, new AppApiCallback<SuccessModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
                new AlertDialog.Builder(MappingViewActivity.this)
                        .setTitle("알림")
                        .setMessage("삭제되었습니다.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                        .setCancelable(false)
                        .create()
                        .show();
            }

            @Override
            public void onSuccess(SuccessModel result) {
                new AlertDialog.Builder(MappingViewActivity.this)
                        .setTitle("알림")
                        .setMessage("삭제되었습니다.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                        .setCancelable(false)
                        .create()
                        .show();
            }

            @Override
            public void onFailure(Throwable t) {
                new AlertDialog.Builder(MappingViewActivity.this)
                        .setTitle("알림").setMessage("삭제하는데 실패하였습니다.\n잠시 후 다시 시도해주세요.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * The flag alternates. A tap while it is set only shows the in-progress toast and clears the
     * flag, so the next tap enqueues a new download. A finished download clears it too.
     */
    private void downloadVideo() {
        if (isDownloading) {
            isDownloading = false;
            Toast.makeText(getApplicationContext(), "다운로드가 진행중입니다.", Toast.LENGTH_SHORT).show();

        } else {

            if (downloadManager == null)
                downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

            // Only the first attached video is fetched. Its URL is the PHOTO_IMAGE base followed
            // by the file's uuid.
            String videoUrl = AppConstants.URLS.PHOTO_IMAGE + mMappingModel.getVideo()[0].getUuid();
            Uri uri = Uri.parse(videoUrl);
            List<String> segments = uri.getPathSegments();
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("안전맵핑");
            request.setDescription("현장 영상을 다운로드하는 중입니다.");
            // The saved name is the URL's last path segment plus ".mp4". A URL whose path ends in
            // "abc" is saved as "abc.mp4" in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, segments.get(segments.size() - 1) + ".mp4");
            // 다운로드 폴더 생성
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            latestId = downloadManager.enqueue(request);
            isDownloading = true;
        }
    }

    /**
     * 전달한 리스트릴뷰의 높이를 모든 아이템이 뷰에 표시 될 수 있도록 확장한다.
     *
     * @param listView 높이를 확장할 리스트뷰
     */
    public static void expandListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // get listview height
        int totalHeight = 0;
        final ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // The list is measured once with no size limit, and that measured height is used as the
        // height of one row.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Height is row height times the item count, plus a divider between each pair of items. A
        // 120 px measurement with 4 items and 2 px dividers gives 120*4 + 2*3 = 486. With zero
        // items the result is minus one divider height.
        totalHeight = listView.getMeasuredHeight() * listAdapter.getCount() + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        layoutParams.height = totalHeight;
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Loads every comment for the current posting. On failure the previous list and report count
     * stay as they were.
     */
    private void getCommentData() {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setMappingUid(nMappingUid);

        apiHelper.getComments(commentInfo, new AppApiCallback<ArrayList<CommentModel>>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<CommentModel> result) {
                // The list is refilled in place so the adapter, which holds this same list, picks
                // up the change.
                mCommentList.clear();
                mCommentList.addAll(result);
                refreshCommentListView();
                refreshReportCount();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * A signed-in viewer's member uid is sent along with the posting uid; a signed-out viewer
     * sends only the posting uid. Either reply replaces mMappingModel and redraws the screen
     * through setViews.
     */
    private void getMappingData() {
        if (AppVariables.isLogin) {
            int memberUid = AppVariables.mMemberModel.getUid();
            apiHelper.getDetailMapping(nMappingUid, memberUid, new AppApiCallback<MappingDetailModel>() {
                @Override
                public void onTimestamp(long timestamp) {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onSucceeded() {
                }

                @Override
                public void onSuccess(MappingDetailModel result) {
                    mMappingModel = result;
                    setViews();
                }

                @Override
                public void onFailure(Throwable t) {
                    LogManager.debug(TAG, t.getLocalizedMessage());
                    // No dialog is built once the screen is finishing, because it would be
                    // attached to a closing activity.
                    if (isFinishing()) return;
                    // A failed load leaves nothing to show, so dismissing this dialog closes the
                    // screen.
                    new AlertDialog.Builder(MappingViewActivity.this)
                            .setTitle("알림")
                            .setMessage("데이터를 불러오는데 실패하였습니다.")
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                            .setCancelable(false)
                            .create()
                            .show();
                }
            });
        } else {
            apiHelper.getDetailMapping(nMappingUid, new AppApiCallback<MappingDetailModel>() {
                @Override
                public void onTimestamp(long timestamp) {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onSucceeded() {
                }

                @Override
                public void onSuccess(MappingDetailModel result) {
                    mMappingModel = result;
                    setViews();
                }

                @Override
                public void onFailure(Throwable t) {
                    LogManager.debug(TAG, t.getLocalizedMessage());
                    new AlertDialog.Builder(MappingViewActivity.this)
                            .setTitle("알림")
                            .setMessage("데이터를 불러오는데 실패하였습니다.")
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                            .setCancelable(false)
                            .create()
                            .show();
                }
            });
        }
    }

    private void getMyMappingData() {
        // Without a member uid there is no way to test ownership, so an error alert replaces the
        // request.
        if (AppVariables.mMemberModel == null || AppVariables.mMemberModel.getUid() == null) {
            openErrorAlert(this);
            return;
        }

        int memberUid = AppVariables.mMemberModel.getUid();

        // Cleared before the request, so a failed request leaves the list empty rather than stale.
        mMyMappingModelList.clear();
        apiHelper.getMappings(memberUid, new AppApiCallback<ArrayList<MappingModel>>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onSuccess(ArrayList<MappingModel> result) {

                boolean isMyMapping = false;
                for (int i = 0; i < result.size(); i++) {
                    // Postings marked "D" are left out of the list, but the ownership test below
                    // still checks every returned posting.
                    if (!result.get(i).getStat().equals("D")) {
                        mMyMappingModelList.add(result.get(i));
                    }
                    if (result.get(i).getUid().equals(nMappingUid)) {
                        isMyMapping = true;
                    }
                }
                // The edit and delete controls are shown only when the open posting's uid is among
                // the member's own postings. If the request fails they stay hidden.
                mControllerLayout.setVisibility(isMyMapping ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                mControllerLayout.setVisibility(View.GONE);
                showToast("데이터를 불러오는데 실패하였습니다.");
                LogManager.debug(TAG, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Called at startup for members above level 1 and again after each score is submitted.
     * refreshRatingBar redraws the summary from the reply.
     */
    private void getRatingData() {
        apiHelper.getRatingScores(nMappingUid, new AppApiCallback<ArrayList<RatingModel>>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<RatingModel> result) {
                mRatingList.clear();
                mRatingList.addAll(result);
                refreshRatingBar();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void getReportTypeData() {
        apiHelper.getReportType(new AppApiCallback<ArrayList<ReportTypeModel>>() {
            @Override
            public void onTimestamp(long l) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<ReportTypeModel> result) {
                // The reply is copied both into the app-wide list in AppVariables and into this
                // screen's list, which nReport indexes.
                AppVariables.mReportTypeModelList.clear();
                AppVariables.mReportTypeModelList.addAll(result);

                mReportTypeList.clear();
                mReportTypeList.addAll(result);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Reads whether this member has already marked the posting with the upgrade checkbox. Only
     * members above level 1 reach this method.
     */
    private void getUpgrade() {
        if (AppVariables.mMemberModel == null) {
            openErrorAlert(this);
            return;
        }
        int memberUid = AppVariables.mMemberModel.getUid();
        apiHelper.getUpgrade(nMappingUid, memberUid, new AppApiCallback<UpgradeModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(UpgradeModel result) {
                String dataYn = result.getDataYn();
                // A reply without dataYn "Y" leaves the checkbox unchanged.
                if (dataYn == null || !dataYn.equals("Y")) return;

                String check = result.getCheck();
                // The checked-change listener from initialize is already attached. If this call
                // changes the checkbox state it fires the listener, which calls setUpgrade and
                // sends the loaded value back to the server.
                mUpgradeCheckBox.setChecked(check.equals("Y"));
            }

            @Override
            public void onFailure(Throwable t) {
                LogManager.debug(TAG, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Binds views and listeners first and only then starts the requests, because their callbacks
     * write into these views.
     */
    private void initialize() {
        // The title, share and heart controls are handled only when a toolbar is present.
        if (toolbar != null) {
            setTitleView(true, "상세정보", false, true, true);
            shareLayout.setOnClickListener(view -> openShareDialog());
            heartLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The heart's selected state is the current like. Passing its opposite asks
                    // for the new state: an unselected heart sends true, which becomes status "I",
                    // and a selected heart sends false, which becomes "D".
                    insertGoodCount(!heartLayout.isSelected());
                }
            });
        }
        // Must be created before the adapters and the map fragment that take it as an argument.
        glideRequestManager = Glide.with(this);
        mScrollView = findViewById(R.id.sv_view);
        mViewPagerLayout = findViewById(R.id.layout_mapping_view_photo);
        mViewPager = findViewById(R.id.vp_view_pager);
        mPageIndicatorView = findViewById(R.id.piv_detail);
        mViewPageExpandImageView = findViewById(R.id.iv_view_image_expand);
        mViewPageExpandImageView.setOnClickListener(view -> openPhotoGallery());
        mTitleTextView = findViewById(R.id.tv_view_title);
        mHeartTextView = findViewById(R.id.tv_view_heart_count);
        mReportTextView = findViewById(R.id.tv_view_no_count);
        mCategoryTextView = findViewById(R.id.tv_view_category1);
        mRegDateTextView = findViewById(R.id.tv_view_regDate);
        mGroupLayout = findViewById(R.id.layout_mapping_view_group);
        mGroupTextView = findViewById(R.id.tv_view_group);
        mDescTextView = findViewById(R.id.tv_view_description);
        mVideoLayout = findViewById(R.id.ll_view_video);
        mVideoTextView = findViewById(R.id.tv_view_video);
        mAddressTextView = findViewById(R.id.tv_view_address);
        mMapLayout = findViewById(R.id.fl_view_map);
        mMapExpandImageView = findViewById(R.id.iv_view_map_expand);
        mMapExpandImageView.setOnClickListener(view -> openMapActivity());
        mRatingLayout = findViewById(R.id.li_view_rating);
        mRatingTextView = findViewById(R.id.tv_mapping_view_rating);
        mRatingBar = findViewById(R.id.rb_mapping_view);
        mRatingButton = findViewById(R.id.btn_mapping_view_rating);
        mRatingButton.setOnClickListener(view -> insertRatingScore());
        mUpgradeCheckBox = findViewById(R.id.cb_upgrade);
        mUpgradeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setUpgrade(isChecked);
            }
        });
        mShareDialog = new ShareDialog(this);
        mProgressBar5 = findViewById(R.id.pb_five);
        mProgressBar4 = findViewById(R.id.pb_four);
        mProgressBar3 = findViewById(R.id.pb_three);
        mProgressBar2 = findViewById(R.id.pb_two);
        mProgressBar1 = findViewById(R.id.pb_one);
        mCommentEditText = findViewById(R.id.et_view_comment);
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on the first edit, so a signed-out user gets the prompt
                // as soon as they start typing. The typed text is still accepted, and
                // insertComment later refuses to send it while the user is signed out.
                if (!isDialogShowing && !AppVariables.isLogin) {
                    isDialogShowing = true;
                    new AlertDialog.Builder(MappingViewActivity.this)
                            .setTitle("알림")
                            .setMessage("댓글을 등록하시려면 로그인이 필요합니다.\n로그인하시겠습니까?")
                            .setPositiveButton("예", (dialog, which) -> {
                                openLoginActivity();
                                isDialogShowing = false;
                            })
                            .setNegativeButton("아니오", (dialog, which) -> isDialogShowing = false)
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mReportLayout = findViewById(R.id.li_comment_report_type);
        // The report area toggles. With no type chosen it opens the report picker; with one
        // chosen, a tap clears it back to a plain comment.
        mReportLayout.setOnClickListener(view -> {
            if (nReport == -1) openReportDialog();
            else {
                nReport = -1;
                mReportCheckedImageView.setSelected(false);
                mReportCheckedTextView.setText("");
            }
        });
        mReportCheckedImageView = findViewById(R.id.iv_comment_report);
        mReportCheckedTextView = findViewById(R.id.tv_mapping_view_comment_report);
        mCommentButton = findViewById(R.id.btn_comment_submit);
        mCommentButton.setOnClickListener(view -> insertComment());
        mCommentRecyclerView = findViewById(R.id.rv_comment_list_view);
        mControllerLayout = findViewById(R.id.layout_mapping_view_control);
        // Hidden until getMyMappingData confirms that the viewer owns this posting.
        mControllerLayout.setVisibility(View.GONE);
        mDeleteButton = findViewById(R.id.btn_delete);
        mDeleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The refresh flag is set as soon as the delete button is tapped, before the user
                // confirms, so it stays set even when the answer is no.
                AppVariables.isRefreshData = true; // 상태 변경 및 삭제 데이터 콜백
                new AlertDialog.Builder(MappingViewActivity.this)
                        .setTitle("경고")
                        .setMessage("맵핑글을 삭제하시겠습니까?")
                        .setPositiveButton("네", (dialog, which) -> deleteMapping())
                        .setNegativeButton("아니오", (dialog, which) -> {
                        })
                        .create()
                        .show();
            }
        });
        mModifyButton = findViewById(R.id.btn_modify);
        mModifyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //데이터 수정할 때 사용
                openWriteActivity();
            }
        });

        // checkLogin has to run first: it sets nMappingUid, and the three loads after it all use
        // that uid.
        checkLogin();
        getMappingData();
        getCommentData();
        getReportTypeData();
    }

    /**
     * An empty box or a signed-out user returns without a request or any message.
     */
    private void insertComment() {
        if (mCommentEditText.getText().toString().length() == 0)
            return;

        if (!AppVariables.isLogin)
            return;

        int memberKey = AppVariables.mMemberModel.getUid();
        String contents = mCommentEditText.getText().toString();

        // With nReport 2, the type uid comes from mReportTypeList.get(2), and the comment is sent
        // as type "N" with that uid. With -1 it is sent as type "G" with report type uid 0.
        int mappingReportTypeUid = nReport != -1 ? mReportTypeList.get(nReport).getMappingReportTypeUid() : -1;

        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setMemberKey(memberKey);
        commentInfo.setMappingUid(nMappingUid);
        commentInfo.setContents(contents);
        commentInfo.setType(nReport == -1 ? "G" : "N");
        commentInfo.setMappingReportTypeUid(nReport == -1 ? 0 : mappingReportTypeUid);
        apiHelper.insertComment(commentInfo, new AppApiCallback<SuccessModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
                // The box is cleared only after the server accepts the comment, so the text
                // survives a failed request.
                getCommentData();
                mCommentEditText.setText("");
            }

            @Override
            public void onSuccess(SuccessModel result) {
                getCommentData();
                mCommentEditText.setText("");
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * hasUserGoodCount is the like state being requested, not the current one. A signed-out user
     * gets the login prompt and no request is sent.
     */
    private void insertGoodCount(boolean hasUserGoodCount) {
        if (!AppVariables.isLogin) {
            showLoginDialog();
            return;
        }

        int memberKey = AppVariables.mMemberModel.getUid();

        // 유저가 좋아요를 한 상태: status 값을 D로 속성 변경하면 좋아요 삭제 기능 사용가능
        // 유저가 좋아요를 하지 않은 상태: status 값을 I로 설정해주면 insert 되면서 좋아요 추가 가능
        GoodInfo goodInfo = new GoodInfo();
        goodInfo.setMappingUid(nMappingUid);
        goodInfo.setMemberKey(memberKey);
        goodInfo.setStatus(hasUserGoodCount ? "I" : "D");

        apiHelper.insertGood(goodInfo, new AppApiCallback<SuccessModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
                heartLayout.setSelected(hasUserGoodCount); // 유저가 좋아요를  취소하면 상태를 D(false)로
                // The count is recomputed locally from the stored model instead of reloading the
                // posting.
                refreshGoodCount(); // 좋아요 갯수를 새로 고침해준다.
            }

            @Override
            public void onSuccess(SuccessModel result) {
                heartLayout.setSelected(hasUserGoodCount);
                refreshGoodCount();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Whole stars only: a bar reading of 3.0 sends 3. The reply reloads the ratings, so the
     * average and the bars include the new score.
     */
    private void insertRatingScore() {
        int memberUid = AppVariables.mMemberModel.getUid();
        int star = (int) mRatingBar.getRating();
        apiHelper.insertRatingScore(memberUid, nMappingUid, star, new AppApiCallback<SuccessModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
                getRatingData();
            }

            @Override
            public void onSuccess(SuccessModel result) {
                getRatingData();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Request code 11101 is matched in onActivityResult, which refreshes login-dependent
        // content when the login succeeds.
        startActivityForResult(intent, 11101);
    }

    private void openMapActivity() {
        String type = mMappingModel.getLocationType();
        // The map screen receives the locations as a single string built by
        // AppVariables.fromLocationArray, along with the location type and the category uid as
        // text.
        String locations = AppVariables.fromLocationArray(mMappingModel.getLocation());
        String category = "";
        try {
            category = String.valueOf(mMappingModel.getCategoryUid());
        } catch (NumberFormatException e) {
            LogManager.debugPrintStackTrace(e);
        }
        Intent intent = new Intent(this, MappingWebViewActivity.class);
        intent.putExtra("kr.org.talnelix.LOCATION_TYPE", type);
        intent.putExtra("kr.org.talnelix.LOCATIONS", locations);
        intent.putExtra("kr.org.talnelix.CATEGORY_UID", category);
        startActivity(intent);
    }

    private void openPhotoGallery() {
        AttachedFileModel[] attachedFileModel = mMappingModel.getPhoto();
        // Without photos nothing opens. Otherwise the gallery gets the photos' uuids in their
        // attached order.
        if (attachedFileModel == null || attachedFileModel.length <= 0) return;
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < attachedFileModel.length; i++) {
            photos.add(attachedFileModel[i].getUuid());
        }
        Intent intent = new Intent(this, MappingPhotoActivity.class);
        intent.putStringArrayListExtra("kr.org.talnelix.MAPPING_PHOTOS", photos);
        startActivity(intent);
    }

    private void openReportDialog() {
        Intent intent = new Intent(this, ReportDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 11409 is answered in onActivityResult, where the returned REPORT_INDEX
        // becomes nReport.
        startActivityForResult(intent, 11409);
    }

    /**
     * 공유 다이얼로그를 실행한다.
     */
    private void openShareDialog() {
        // A new bottom sheet is built on every call and stored in the field, and the cancel button
        // dismisses whichever sheet the field holds.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        View view = View.inflate(this, R.layout.dialog_view_share, null);
        view.findViewById(R.id.btn_share_kakao).setOnClickListener(view1 -> shareKakao());
        view.findViewById(R.id.btn_share_facebook).setOnClickListener(view1 -> shareFacebook());
        view.findViewById(R.id.btn_share_twitter).setOnClickListener(view1 -> shareTwitter());
        view.findViewById(R.id.layout_share_cancel).setOnClickListener(view1 -> mBottomSheetDialog.dismiss());
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    private void openWriteActivity() {
        int themeItemUid = mMappingModel.getThemeItemUid();
        // The theme uid is looked up from the posting's theme item uid, and the category uid from
        // that theme uid.
        int themeUid = AppVariables.getThemeUid(mMappingModel.getThemeItemUid());
        int categoryUid = AppVariables.getCategoryUid(themeUid);

        // The writer screen receives the full posting through the app-wide
        // AppVariables.mDetailMappingModel rather than through the intent.
        AppVariables.mDetailMappingModel = mMappingModel;
        Intent intent = new Intent(this, MappingWriteActivity.class);
        intent.putExtra("kr.org.talnelix.IS_UPDATE", true);
        intent.putExtra("kr.org.talnelix.THEME_UID", themeUid);
        intent.putExtra("kr.org.talnelix.THEME_ITEM_UID", themeItemUid);
        intent.putExtra("kr.org.talnelix.CATEGORY_UID", categoryUid);
        // Request code 11411 reloads the posting in onActivityResult when the edit returns
        // RESULT_OK.
        startActivityForResult(intent, 11411);
    }

    private void refreshCommentListView() {
        // The adapter and layout manager are created once, on the first comment reply, and later
        // calls only notify the adapter.
        if (mCommentRecyclerViewAdapter == null) {
            mCommentRecyclerViewAdapter = new MappingViewCommentRecyclerViewAdapter(this, mCommentList, view -> {
                // The delete view carries the row position as its tag, and deleteComment uses it
                // to look up the comment in mCommentList.
                if (view.getId() == R.id.tv_comment_delete)
                    deleteComment((int) view.getTag());
            },glideRequestManager);
            mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mCommentRecyclerView.setAdapter(mCommentRecyclerViewAdapter);
        }
        mCommentRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The model's goodCount is the server count at load time, adjusted by one when the heart no
     * longer matches isGoodChecked. With a count of 10, liked at load and now unselected, it shows
     * 9. Not liked at load and now selected shows 11. Otherwise it shows 10.
     */
    private void refreshGoodCount() {
        int goodCount = mMappingModel.getGoodCount();
        if (isGoodChecked && !heartLayout.isSelected()) goodCount--;
        else if (!isGoodChecked && heartLayout.isSelected()) goodCount++;
        mHeartTextView.setText(String.format(Locale.KOREAN, "%d", goodCount));
    }

    /**
     * With scores 5, 5, 3 and 1, where the member gave 3: the total is 14 and the average shows
     * "3.5". The five-star bar is 2/4*100 = 50, the three- and one-star bars are 25, and the bar
     * is set to 3. Scores outside 1 to 5 count toward the average but fill no bar.
     */
    private void refreshRatingBar() {
        int memberUid = AppVariables.mMemberModel.getUid();
        int rating = 0;
        float total = 0;

        float ratingAverage = 0;
        float rating5 = 0, rating4 = 0, rating3 = 0, rating2 = 0, rating1 = 0;
        for (int k = 0; k < mRatingList.size(); k++) {

            // Matching the signed-in member's uid finds their own score. If it appears more than
            // once, the last one wins.
            if (mRatingList.get(k).getMemberKey() == memberUid) {
                isRatingScored = true;
                rating = mRatingList.get(k).getScore();
            }

            total += mRatingList.get(k).getScore();

            if (mRatingList.get(k).getScore() == 5) rating5++;
            if (mRatingList.get(k).getScore() == 4) rating4++;
            if (mRatingList.get(k).getScore() == 3) rating3++;
            if (mRatingList.get(k).getScore() == 2) rating2++;
            if (mRatingList.get(k).getScore() == 1) rating1++;
        }

        ratingAverage = mRatingList.size() > 0 ? total / mRatingList.size() : 0;

        // With an empty list this is 0, so each percentage is 0/0f, which is NaN, and (int) NaN
        // gives 0. All bars then read 0 and the average reads "0.0".
        float ratingCount = mRatingList.size();

        mProgressBar5.setProgress((int) (rating5 / ratingCount * 100));
        mProgressBar4.setProgress((int) (rating4 / ratingCount * 100));
        mProgressBar3.setProgress((int) (rating3 / ratingCount * 100));
        mProgressBar2.setProgress((int) (rating2 / ratingCount * 100));
        mProgressBar1.setProgress((int) (rating1 / ratingCount * 100));

        mRatingTextView.setText(String.format(Locale.KOREAN, "%.1f", ratingAverage));
        mRatingBar.setStepSize(1);
        mRatingBar.setNumStars(5);
        // The bar shows one star unless the member has already scored, in which case it shows
        // their score.
        mRatingBar.setRating(1);
        if (isRatingScored) mRatingBar.setRating(rating);
    }

    /**
     * Only comments of type "N", those sent with a report type, are counted.
     */
    private void refreshReportCount() {
        int reportCount = 0;
        for (int i = 0; i < mCommentList.size(); i++) {
            if (mCommentList.get(i).getType().equals("N")) {
                reportCount++;
            }
        }
        mReportTextView.setText(String.format(Locale.KOREAN, "%d", reportCount));
    }

    /**
     * An empty or missing photo array hides both the pager and its expand button. Otherwise a new
     * adapter replaces the old one, and the indicator count is set to the number of photos.
     */
    private void refreshViewPager(AttachedFileModel[] photos) {
        if (photos == null || photos.length <= 0) {
            mViewPageExpandImageView.setVisibility(View.GONE);
            mViewPagerLayout.setVisibility(View.GONE);
            return;
        }
        mViewPagerLayout.setVisibility(View.VISIBLE);
        mViewPageExpandImageView.setVisibility(View.VISIBLE);
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter = null;
            mViewPager.setAdapter(null);
        }
        mViewPagerAdapter = new MappingViewImagePagerAdapter(this, photos,glideRequestManager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mPageIndicatorView.setCount(photos.length);
        mViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * data is the checkbox's new checked state, sent as is. A failed request flips the box back
     * without sending again.
     */
    private void setUpgrade(boolean data) {
        if (AppVariables.mMemberModel == null) {
            openErrorAlert(this);
            return;
        }
        int memberUid = AppVariables.mMemberModel.getUid();
        apiHelper.insertUpgrade(nMappingUid, memberUid, data, new AppApiCallback<SuccessModel>() {
            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(SuccessModel result) {
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(MappingViewActivity.this, "서버와의 통신이 실패하였습니다..", Toast.LENGTH_SHORT).show();
                // Reverts the checkbox after a failed request, with the listener detached so the
                // reverted value is not sent again.
                mUpgradeCheckBox.setOnCheckedChangeListener(null);
                mUpgradeCheckBox.setChecked(!data);
                mUpgradeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> setUpgrade(isChecked));
            }
        });
    }

    /**
     * Runs after every successful load of the posting and redraws the whole screen from
     * mMappingModel.
     */
    private void setViews() {
        // 좋아요 여부
        if (mMappingModel.getGoodCheck() != null) {
            isGoodChecked = mMappingModel.getGoodCheck().equals("Y");
            heartLayout.setSelected(isGoodChecked);
        }
        // The indicator is reset before the pager is rebuilt, so a posting without photos shows no
        // leftover page dots.
        mPageIndicatorView.setCount(0);
        // photo
        if (mMappingModel.getPhoto() != null && mMappingModel.getPhoto().length > 0) {
            mViewPagerLayout.setVisibility(View.VISIBLE);
            mViewPageExpandImageView.setVisibility(View.VISIBLE);
            refreshViewPager(mMappingModel.getPhoto());
        } else {
            mViewPagerLayout.setVisibility(View.GONE);
            mViewPageExpandImageView.setVisibility(View.GONE);
        }

        // title
        mTitleTextView.setText(mMappingModel.getTitle());
        // category
        mCategoryTextView.setText(AppVariables.getCategoryFullName(mMappingModel.getCategoryUid()));
        // 날짜
        mRegDateTextView.setText(StringManager.timestampToDate(Long.parseLong(mMappingModel.getRegDate()), "yyyy-MM-dd HH:mm:ss"));
        //그룹
        if (mMappingModel.getGroupUid() != null) {
            String groupName = AppVariables.getGroupName(mMappingModel.getGroupUid());
            mGroupTextView.setText(groupName);
            // An empty group name hides the group row, just as a missing group uid does.
            mGroupLayout.setVisibility(groupName.equals("") ? View.GONE : View.VISIBLE);
        } else {
            mGroupLayout.setVisibility(View.GONE);
        }

        // description
        String description = mMappingModel.getContents().replace("\r\n", System.getProperty("line.separator"))
                .replace("\n", System.getProperty("line.separator"))
                .replace("\r", System.getProperty("line.separator"));
        mDescTextView.setText(description);
        // Video
        AttachedFileModel[] video = mMappingModel.getVideo();
        if (video != null && video.length > 0) {
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Downloading can be heavy, so the user is asked first. The button in the
                    // positive slot only closes the dialog, and the button in the negative slot
                    // starts downloadVideo.
                    new androidx.appcompat.app.AlertDialog.Builder(MappingViewActivity.this)
                            .setTitle("경고")
                            .setMessage("와이파이 환경에서 다운로드 하시기를 권장합니다. \n 다운로드 하시겠습니까?")
                            .setPositiveButton("아니오",(dialog, which) -> {

                            })
                            .setNegativeButton("네",(dialog, which) -> downloadVideo())
                            .setCancelable(false)
                            .create()
                            .show();
                }
            });
            mVideoTextView.setText("현장 영상");
        } else mVideoLayout.setVisibility(View.GONE);
        // address
        mAddressTextView.setText(mMappingModel.getAddr());
        // map fragment(Marker, Polygon...)
        addMapFragment();
        //like count
        refreshGoodCount();
    }

    /**
     * 페이스북 공유하기
     */
    private void shareFacebook() {
        // The shared text joins the title and the description with a store search hint.
        int mappingUid = mMappingModel.getUid();
        String title = mMappingModel.getTitle();
        String contents = mMappingModel.getContents();
        AttachedFileModel[] photos = mMappingModel.getPhoto();

        String mappingData = "제목 : " + title + "\n설명 및 의견 : " + contents + "\n\n스토어에서 '안전맵핑툴'을 검색해주세요.";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, mappingData);

        PackageManager pm = getApplicationContext().getPackageManager();

        boolean didShare = false;
        List<ResolveInfo> appsList = pm.queryIntentActivities(sendIntent, 0);
        // The first installed plain-text share target whose activity class name contains
        // "facebook" is launched directly with the text.
        for (final ResolveInfo app : appsList) {
            if (app.activityInfo.name.contains("facebook")) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.setComponent(name);
                startActivity(sendIntent);
                didShare = true;
                break;
            }
        }

        // With no such app installed, the Facebook share dialog is used instead, quoting the text
        // and linking BASE_URL. If that dialog cannot be shown either, nothing happens.
        if (!didShare && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setQuote(mappingData)
                            .setContentUrl(Uri.parse(AppConstants.URLS.BASE_URL))
                            .build();
            mShareDialog.show(linkContent);
        }
    }

    private void shareKakao() {
        int mappingUid = mMappingModel.getUid();
        String title = mMappingModel.getTitle();
        String contents = mMappingModel.getContents();
        AttachedFileModel[] photos = mMappingModel.getPhoto();

        // The first photo's image URL is sent when there is one, otherwise an empty string. The
        // posting uid goes along as the "mappingUid" parameter.
        String imageUrl = "";
        if (photos != null && photos.length > 0)
            imageUrl = AppVariables.getImage(photos[0].getUuid());

        Map<String, String> map = new HashMap<>();
        map.put("mappingUid", String.valueOf(mappingUid));

        KakaoUtils.share(this, "", title, contents, imageUrl, map);
    }

    private void shareTwitter() {
        int mappingUid = mMappingModel.getUid();
        String title = mMappingModel.getTitle();
        String contents = mMappingModel.getContents();
        AttachedFileModel[] photos = mMappingModel.getPhoto();

        String mappingData = "제목 : " + title + "\n설명 및 의견 : " + contents + "\n\n스토어에서 '안전맵핑툴'을 검색해주세요.";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, mappingData);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(sendIntent, 0);

        boolean didShare = false;
        for (ResolveInfo app : appsList) {
            // Only an activity with exactly this class name is launched directly.
            if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.setComponent(name);
                startActivity(sendIntent);

                didShare = true;
                break;
            }
        }

        // Without that app, the URL-encoded text is opened in the tweet intent page through
        // ACTION_VIEW.
        if (!didShare) {
            try {
                String encodeMsg = URLEncoder.encode(mappingData, "UTF-8");

                String url = String.format("http://twitter.com/intent/tweet?text=%s", encodeMsg);
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(view);

            } catch (UnsupportedEncodingException e) {
                getResources().finishPreloading();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11101 is login: on success the login sections and the posting are reloaded. 11411 is the
        // edit screen: on RESULT_OK the posting is reloaded. 11409 is the report picker.
        if (requestCode == 11101) {
            if (resultCode == RESULT_OK && AppVariables.isLogin) {
                checkLogin();
                getMappingData();
            }
        } else if (requestCode == 11411) {
            if (resultCode == RESULT_OK)
                getMappingData();
        } else if (requestCode == 11409) {
            if (resultCode == RESULT_OK) {
                nReport = data.getIntExtra("REPORT_INDEX", -1);
                // A returned index of -1 leaves the report label as it was, though nReport still
                // becomes -1.
                if (nReport != -1) {
                    ReportTypeModel reportTypeModel = mReportTypeList.get(nReport);
                    mReportCheckedTextView.setText(reportTypeModel.getName());
                    mReportCheckedImageView.setSelected(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is registered only while the
        // screen is in the foreground. A download that finishes while it is paused does not clear
        // isDownloading.
        unregisterReceiver(completeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on every resume because onPause unregisters it.
        registerReceiver(completeReceiver, completeFilter);
    }

    /**
     * Any download-complete broadcast clears the flag and shows the completion toast; the
     * broadcast's id is not compared with latestId.
     */
    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isDownloading = false;
            Toast.makeText(context, "다운로드가 완료되었습니다.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * While isDisabled is true, the scroll view is asked not to intercept touches, so a child can
     * handle drag gestures itself.
     */
    public void setScrollViewDisabled(boolean isDisabled) {
        mScrollView.requestDisallowInterceptTouchEvent(isDisabled);
    }

    /**
     * 로그인이 필요할 경우 로그인하도록 안내한다.
     */
    public void showLoginDialog() {
        // Choosing yes opens the login screen with request 11401-style handling through code
        // 11101, so a successful login reloads the screen's data.
        new AlertDialog.Builder(this)
                .setTitle("알림")
                .setMessage("공감 하시려면 로그인이 필요합니다.\n로그인하시겠습니까?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> openLoginActivity())
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public int contentView() {
        // Layout resource used for this screen.
        return R.layout.activity_view_my;
    }

    View.OnClickListener reportItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag is the report type index. When the dialog adapter exists, it
            // is told which row to highlight.
            nReport = (int) view.getTag();
            if (mReportDialogAdapter != null)
                mReportDialogAdapter.setSelectedItem(nReport);
        }
    };

    private AlertDialog mDialog;

    private MappingViewReportRecyclerViewAdapter mReportDialogAdapter;
    private AlertDialog.Builder mReportDialog;
    private LinearLayout mReportDialogCloseButton;
    private RecyclerView mReportDialogRecyclerView;

}
