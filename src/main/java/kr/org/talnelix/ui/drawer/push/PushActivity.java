/*
 * Shows the signed-in member's push notifications as a list, newest first. onCreate runs
 * initialize, which binds the list and empty-text views and then calls getPushes. getPushes shows
 * the loading dialog and asks apiHelper for the member's pushes. On success the results are
 * appended to mPushModelList, sorted by registration date descending, and either handed to
 * PushListViewAdapter or replaced by the empty text. Failure and cancellation only dismiss the
 * dialog, and failure also opens an error alert.
 */
package kr.org.talnelix.ui.drawer.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.model.PushModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.drawer.push.adapter.PushListViewAdapter;
import kr.org.talnelix.util.CommonUtils;

public class PushActivity extends BaseActivity {

    // 클래스명
    private static final String TAG = "PushActivity";

    // 객체 선언
    private final ArrayList<PushModel> mPushModelList = new ArrayList<>();
    /**
     * Created in initPushListView over mPushModelList itself, so the adapter and this activity
     * share one list object.
     */
    private PushListViewAdapter mPushListViewAdapter;

    private TextView mEmptyTextView;

    private ListView mPushListView;


    // 리스너 선언

    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        // The adapter attaches this listener to every row, so tapping a push currently does
        // nothing.
        @Override
        public void onClick(View v) {

        }
    };

    // 일반 함수

    /**
     * 모든 Push 정보를 수신한다.
     */
    private void getPushes() {
        showLoadingDialog();

        // Reads the uid from the static AppVariables.mMemberModel, which has to be set before this
        // screen opens.
        int uId = AppVariables.mMemberModel.getUid();

        apiHelper.getPushes(uId, new AppApiCallback<ArrayList<PushModel>>() {
            @Override
            public void onCancelled() {
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoadingDialog();
                openErrorAlert(PushActivity.this);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(ArrayList<PushModel> pushModels) {

                // Results are appended rather than replacing the list, so anything it already held
                // stays in it.
                mPushModelList.addAll(pushModels);

                // Sort PushModel list
                Collections.sort(mPushModelList, new Comparator<PushModel>() {
                    @Override
                    public int compare(PushModel item, PushModel t1) {
                        // The arguments are swapped (t1 against item) so the larger regDate sorts
                        // first. For example, pushes dated 100 and 200 end up ordered 200, 100.
                        return t1.getRegDate().compareTo(item.getRegDate());
                    }
                });

                // Any non-empty result builds the list; an empty result shows the empty text
                // instead.
                if (mPushModelList.size() > 0) {
                    initPushListView();
                } else {
                    showEmptyTextView();
                }

                // The dialog is hidden only after the visible view has been chosen.
                hideLoadingDialog();
            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onTimestamp(long l) {

            }
        });
    }

    /**
     * ListView 를 초기화한다.
     */
    private void initPushListView() {
        mPushListView.setVisibility(View.VISIBLE);
        mPushListView.setFocusable(true);

        mEmptyTextView.setVisibility(View.GONE);
        mEmptyTextView.setFocusable(false);

        mPushListViewAdapter = new PushListViewAdapter(this, mPushModelList, emptyClickListener);
        mPushListView.setAdapter(mPushListViewAdapter);
        mPushListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 화면을 초기화한다.
     */
    private void initialize() {
        // The title is set only when the base class provides a toolbar.
        if(toolbar != null){
            setTitleView(true, "푸시알림 목록",false, false, false);
        }

        // Both views must be bound before getPushes, because its success callback toggles their
        // visibility.
        mEmptyTextView = findViewById(R.id.tv_push_empty);
        mPushListView = findViewById(R.id.lv_push_list);
        getPushes();
    }

    /**
     * EmptyTextView 를 보여준다.
     */
    private void showEmptyTextView() {
        mPushListView.setVisibility(View.GONE);
        mPushListView.setFocusable(false);

        mEmptyTextView.setVisibility(View.VISIBLE);
        mEmptyTextView.setFocusable(true);
    }


    // 라이프 사이클 함수
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    // 로딩 다이얼로그 출력 함수
    @Override
    public void showLoadingDialog() {
        // Cancels any dialog already showing before a new one is assigned, so repeated calls don't
        // leave an unreachable dialog on screen.
        hideLoadingDialog();
        // 커스텀 프로그레스바
        loadingDialog = CommonUtils.showLoadingDialog(this);
    }

    // 로딩 다이얼로그 숨기는 함수
    @Override
    public void hideLoadingDialog() {
        // Cancelling is skipped once the activity is destroyed, so a callback arriving after the
        // screen is gone does not touch the dialog; a stopped screen still has it cancelled.
        if(!isDestroyed()){
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    @Override
    public int contentView() {
        return R.layout.activity_push;
    }
}
