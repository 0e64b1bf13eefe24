/*
 * Shows the report types copied from AppVariables.mReportTypeModelList as a vertical list and
 * returns the user's pick to the caller. Tapping a row stores its index from the row's tag and
 * tells the adapter to highlight it. The close button then ends the activity: it returns RESULT_OK
 * with that index under "REPORT_INDEX" if a row was tapped, and RESULT_CANCELED if none was.
 */
package kr.org.talnelix.ui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.ReportTypeModel;
import kr.org.talnelix.ui.view.adapter.MappingViewReportRecyclerViewAdapter;

/**
 * 지도 화면 > 거점 탭 > 신고 문자 보내기 화면
 */
public class ReportDialogActivity extends AppCompatActivity {
    private static final String TAG = "ReportDialogActivity";

    private Context mContext;

    private RecyclerView mReportRecyclerView;
    private MappingViewReportRecyclerViewAdapter mReportRecyclerViewAdapter;
    /**
     * The activity's own copy of the global report type list; the adapter is handed this list, not
     * the global one.
     */
    private final ArrayList<ReportTypeModel> mReportTypeList = new ArrayList<>();

    private LinearLayout mCloseButton;

    /**
     * A value of -1 means no row has been tapped yet. Any other value is the index from the last
     * tapped row's tag.
     */
    private int nReport = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_report);

        mContext = getApplicationContext();

        // 뒤로가기 버튼
        mCloseButton = findViewById(R.id.li_comment_report_close);
        mCloseButton.setOnClickListener(v -> {
            // The result depends only on whether a row was ever tapped. Tapping row 2 and then
            // closing returns RESULT_OK with REPORT_INDEX=2.
            if (nReport != -1) {
                Intent intent = new Intent();
                intent.putExtra("REPORT_INDEX", nReport);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        mReportRecyclerView = findViewById(R.id.lv_comment_report_list);

        // Report List
        mReportTypeList.addAll(AppVariables.mReportTypeModelList);

        if (mReportRecyclerView != null) {
            mReportRecyclerViewAdapter = new MappingViewReportRecyclerViewAdapter(this, mReportTypeList, reportItemClickListener);
            mReportRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mReportRecyclerView.setAdapter(mReportRecyclerViewAdapter);
        }

        mReportRecyclerViewAdapter.notifyDataSetChanged();
    }

    View.OnClickListener reportItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast unboxes the view's tag, so a tag that is null or not an Integer throws
            // here. Later taps overwrite earlier ones, so only the last selection is returned.
            nReport = (int) v.getTag();

            if (mReportRecyclerViewAdapter != null) {
                // Keeps the adapter's highlighted row in step with nReport.
                mReportRecyclerViewAdapter.setSelectedItem(nReport);
            }
        }
    };
}
