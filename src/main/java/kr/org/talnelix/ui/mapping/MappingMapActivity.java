/*
 * initialize reads the theme, category and year from the launching intent, then builds the map
 * fragment, filter chips, bottom sheet and buttons, and loads mappings from the local database.
 * Every load or filter change runs setFilteredData, which rebuilds mFilteredList and the chip
 * labels and then hands a copy to the fragment through setClusterData, polling until the map is
 * ready. Filter choices come back from FilterActivity under request 11201. A finished write under
 * 11401, or the refresh flag seen in onResume, pulls server changes into the database before
 * reloading. The fragment reports its clusters back through the public list and count methods.
 */
package kr.org.talnelix.ui.mapping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Locale;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.ThemeItemModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.login.LoginActivity;
import kr.org.talnelix.ui.mapping.adapter.LegendsRecyclerViewAdapter;
import kr.org.talnelix.ui.mapping.adapter.MappingFilterRecyclerViewAdapter;
import kr.org.talnelix.ui.mapping.adapter.MappingListViewAdapter;
import kr.org.talnelix.ui.mapping.filter.FilterActivity;
import kr.org.talnelix.ui.view.MappingViewActivity;
import kr.org.talnelix.ui.write.MappingWriteActivity;
import kr.org.talnelix.util.data.SharedPreferencesManager;

/**
 * Theme map: the theme's mappings from the local database, filtered by year, group, category and
 * region, clustered by MappingMapFragment, with the cluster list in a bottom sheet.
 */
public class MappingMapActivity extends BaseActivity {

    private static final String TAG = MappingMapActivity.class.getSimpleName();

    private String mThemeName;
    /**
     * Theme and category come from the launching intent and stay fixed; the year index and the
     * three filters below change when FilterActivity returns a result.
     */
    private int nThemeUid;
    private int nCategoryUid;
    /**
     * Index into mYearList, not a year value; the year string is mYearList.get(nYearIndex).
     */
    private int nYearIndex;
    private ArrayList<String> mYearList = new ArrayList<>();
    /**
     * -1 means no group filter; nSelectedCategoryUid uses -1 the same way, and an empty
     * mRegionCode means no region filter.
     */
    private int nGroupUid = -1;
    private int nSelectedCategoryUid = -1;
    private String mRegionCode = "";

    private RequestManager mRequestManager;
    private MappingMapFragment mMappingMapFragment;
    /**
     * Created with the activity, so the postDelayed retries in setClusterData run on the main
     * thread.
     */
    private final Handler mHandler = new Handler();

    private MappingFilterRecyclerViewAdapter mFilterRecyclerViewAdapter;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private TextView mCountTextView;
    private MappingListViewAdapter mMappingListViewAdapter;
    private TextView mNormalTextView, mHybridTextView;
    private ImageButton mNormalButton, mHybridButton;

    /**
     * Chip labels, always five, in the order theme, year, category, group, region; the adapter is
     * given this list and notified after it is rebuilt.
     */
    private final ArrayList<String> mFilterArr = new ArrayList<>();
    /**
     * Every mapping read from the database, unfiltered; mFilteredList holds those that pass the
     * filters, and mClusterList holds what the bottom sheet lists.
     */
    private final ArrayList<MappingModel> mMappingModelList = new ArrayList<>();
    private final ArrayList<MappingModel> mFilteredList = new ArrayList<>();
    private final ArrayList<MappingModel> mClusterList = new ArrayList<>();

    OnSingleClickListener itemClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The row's tag is read as its Integer position in mClusterList.
            openViewActivity(mClusterList.get((Integer) v.getTag()).getUid());
        }
    };

    @Override
    public int contentView() {
        return R.layout.activity_mapping_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An edit or delete in the detail opened from here sets the shared flag: sync as after a write.
        if (AppVariables.isRefreshData) {
            // Cleared before fetching, so a later resume does not fetch again.
            AppVariables.isRefreshData = false;
            fetchMappingData();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending setClusterData retry, so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initialize() {
        Intent intent = getIntent();
        mThemeName = intent.getStringExtra("kr.org.talnelix.THEME_NAME");
        // Missing integer extras fall back to 0.
        nThemeUid = intent.getIntExtra("kr.org.talnelix.THEME_UID", 0);
        nCategoryUid = intent.getIntExtra("kr.org.talnelix.CATEGORY_UID", 0);
        nYearIndex = intent.getIntExtra("kr.org.talnelix.YEAR_INDEX", 0);
        mYearList = intent.getStringArrayListExtra("kr.org.talnelix.YEARS");
        // FilterActivity restores its year from this key, so it opens on the year shown here.
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR_" + nThemeUid, nYearIndex);

        if (toolbar != null) {
            setTitleView(true, mThemeName, true, false, false);
        }

        // One Glide manager tied to this activity is shared by the cluster list and the legend
        // dialog.
        mRequestManager = Glide.with(this);
        // The fragment reference is kept for the map buttons and setClusterData; its GoogleMap may
        // not be ready yet.
        addFragment(R.id.fl_mapping_map, mMappingMapFragment = new MappingMapFragment());

        RecyclerView filterRecyclerView = findViewById(R.id.rv_mapping_top_filter);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        OnSingleClickListener filterClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openFilterActivity();
            }
        };
        mFilterRecyclerViewAdapter = new MappingFilterRecyclerViewAdapter(this, mFilterArr, filterClickListener);
        filterRecyclerView.setAdapter(mFilterRecyclerViewAdapter);
        // The search button and every chip open the same filter screen.
        findViewById(R.id.ib_mapping_top_search).setOnClickListener(filterClickListener);

        // 클러스터 목록 (bottom sheet)
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.li_bottom_sheet));
        mCountTextView = findViewById(R.id.tv_bottom_sheet_count);
        ListView clusterListView = findViewById(R.id.lv_cluster_list);
        mMappingListViewAdapter = new MappingListViewAdapter(this, mClusterList, itemClickListener, mRequestManager);
        clusterListView.setAdapter(mMappingListViewAdapter);
        // Tapping the sheet's title collapses it only from the expanded state; any other state,
        // hidden included, expands it.
        findViewById(R.id.li_bottom_sheet_title).setOnClickListener(v -> mBottomSheetBehavior.setState(
                mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));

        // 지도 버튼: the fragment's map calls need a ready GoogleMap.
        mNormalButton = findViewById(R.id.ib_map_normal);
        mHybridButton = findViewById(R.id.ib_map_hybrid);
        mNormalTextView = findViewById(R.id.tv_map_normal);
        mHybridTextView = findViewById(R.id.tv_map_hybrid);
        mNormalButton.setOnClickListener(v -> setMapType(true));
        mHybridButton.setOnClickListener(v -> setMapType(false));
        findViewById(R.id.ib_map_zoom_in).setOnClickListener(v -> {
            if (mMappingMapFragment.isGoogleMapReady()) mMappingMapFragment.zoomIn();
        });
        findViewById(R.id.ib_map_zoom_out).setOnClickListener(v -> {
            if (mMappingMapFragment.isGoogleMapReady()) mMappingMapFragment.zoomOut();
        });
        findViewById(R.id.ib_map_myLocation).setOnClickListener(v -> {
            if (mMappingMapFragment.isGoogleMapReady()) mMappingMapFragment.findMyLocation();
        });
        findViewById(R.id.ib_map_legend).setOnClickListener(v -> showLegendDialog());

        FrameLayout writeLayout = findViewById(R.id.fl_map_write);
        // The write button is shown only when AppVariables reports a current year for this theme.
        writeLayout.setVisibility(AppVariables.hasCurrentYear(nThemeUid) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ib_map_write).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWriteActivity();
            }
        });

        // The first display uses local data only; the server is asked only after a write or when
        // the refresh flag is set.
        getMappingData();
    }

    private void getMappingData() {
        // dbHelper, apiHelper and preferenceHelper are inherited fields, not declared in this
        // class.
        dbHelper.getMappings(new SimpleAppDBCallback<ArrayList<MappingModel>>() {
            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                // The list is replaced whole and then filtered, so rows gone from the database
                // also disappear from the map.
                mMappingModelList.clear();
                mMappingModelList.addAll(data);
                setFilteredData();
            }
        });
    }

    /**
     * Mappings changed on the server since the stored timestamp go into the local database, then
     * the map reloads from it (as the splash screen syncs).
     */
    private void fetchMappingData() {
        apiHelper.getMappings(preferenceHelper.getTimestamp(), new SimpleAppApiCallback<ArrayList<MappingModel>>() {
            // Holds the server time from onTimestamp, which arrives before onSuccess, until the
            // database write has succeeded.
            private long responseTimestamp;

            @Override
            public void onTimestamp(long timestamp) {
                responseTimestamp = timestamp;
            }

            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                dbHelper.updateMapping(data, new SimpleAppDBCallback<SuccessModel>() {
                    @Override
                    public void onSucceeded() {
                        // Saved only after the rows are stored, so a failed write keeps the old
                        // sync point and the next fetch asks for the same changes again.
                        preferenceHelper.putTimestamp(responseTimestamp);
                        getMappingData();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure nothing is reloaded, so the map keeps showing the current local data.
                showToast("데이터를 불러오는데 실패하였습니다.");
            }
        });
    }

    // 필터링한 데이터로 셋팅하기 (same rules as MyMappingActivity)
    private void setFilteredData() {
        mFilteredList.clear();
        // The theme item for the selected year, looked up once per pass; a mapping must belong to
        // it to be shown, and none pass if it is null.
        ThemeItemModel themeItemModel = AppVariables.getTheme(nThemeUid, mYearList.get(nYearIndex));
        String region = AppVariables.getRegionName(mRegionCode);

        for (int i = 0; i < mMappingModelList.size(); i++) {
            MappingModel mappingModel = mMappingModelList.get(i);

            // 테마 항목 (연도)
            if (themeItemModel == null || !themeItemModel.getThemeItemUid().equals(mappingModel.getThemeItemUid())) continue;

            // 안전정보분야: a major category matches every subcategory under it.
            if (nSelectedCategoryUid != -1) {
                // getCategoryIndex gives a [major, sub] index pair. Example: a selection at [2,
                // -1] keeps a mapping at [2, 5], while a selection at [2, 3] drops it because 3
                // differs from 5.
                int[] indexes1 = AppVariables.getCategoryIndex(nThemeUid, nSelectedCategoryUid);
                int[] indexes2 = AppVariables.getCategoryIndex(nThemeUid, mappingModel.getCategoryUid());

                if (indexes1[0] != indexes2[0]) continue;
                if (indexes1[1] != -1 && indexes1[1] != indexes2[1]) continue;
            }

            // 소속
            if (nGroupUid != -1) {
                // Once a group is chosen, mappings without a group are dropped; the null check
                // comes before the unboxing comparison.
                if (mappingModel.getGroupUid() == null || mappingModel.getGroupUid() != nGroupUid) continue;
            }

            // 지역
            if (!mRegionCode.equals("")) {
                // The region test is a substring match of the region name in the address text, and
                // mappings with no address are dropped.
                if (mappingModel.getAddr() == null || !mappingModel.getAddr().contains(region)) continue;
            }

            mFilteredList.add(mappingModel);
        }

        // Default label, kept when no category is chosen or its uid is not found in the theme's
        // list.
        String categoryString = "안전정보분야";
        ArrayList<CategoryModel> categoryModelList = AppVariables.getCategoryList(nCategoryUid);
        if (nSelectedCategoryUid != -1 && categoryModelList != null) {
            for (int i = 0; i < categoryModelList.size(); i++) {
                // A hit on a major category shows its name alone; a hit on a subcategory shows
                // "major > sub".
                if (nSelectedCategoryUid == categoryModelList.get(i).getUid()) {
                    categoryString = categoryModelList.get(i).getName();
                    break;
                }
                for (int j = 0; j < categoryModelList.get(i).getCategorySub().size(); j++) {
                    if (nSelectedCategoryUid == categoryModelList.get(i).getCategorySub().get(j).getUid()) {
                        categoryString = categoryModelList.get(i).getName() + " > " + categoryModelList.get(i).getCategorySub().get(j).getName();
                        break;
                    }
                }
            }
        }

        mFilterArr.clear();
        mFilterArr.add(mThemeName);
        mFilterArr.add(mYearList.get(nYearIndex));
        mFilterArr.add(categoryString);
        // Placeholder labels are shown when the group or region filter is off.
        mFilterArr.add(nGroupUid != -1 ? AppVariables.getGroupName(nGroupUid) : "소속단체");
        mFilterArr.add(!mRegionCode.equals("") ? region : "지역");
        mFilterRecyclerViewAdapter.notifyDataSetChanged();

        setClusterData();
    }

    /**
     * The fragment can cluster only once its GoogleMap is ready, so this retries until then.
     */
    private void setClusterData() {
        // Clears any earlier retry, so at most one poll is pending; each retry runs 100 ms later
        // and uses whatever mFilteredList holds at that moment.
        mHandler.removeCallbacksAndMessages(null);
        if (mMappingMapFragment.isGoogleMapReady()) {
            // A copy is passed, so later filtering here does not change the fragment's data.
            mMappingMapFragment.setClusterData(new ArrayList<>(mFilteredList));
            // Count and list come from the fragment's clustering result rather than from
            // mFilteredList, and the sheet starts collapsed.
            setMappingListCount(mMappingMapFragment.getClusteringList().size());
            showMappingListView(mMappingMapFragment.getClusteringList(), true);
        } else {
            mHandler.postDelayed(this::setClusterData, 100);
        }
    }

    private void setMapType(boolean normal) {
        // Ignored until the map is ready, and the button images are left unchanged, so they never
        // show a type the map is not using.
        if (!mMappingMapFragment.isGoogleMapReady()) return;
        mMappingMapFragment.setMapType(normal);
        // The selected side is drawn in color with white text, and the other side in white with
        // black text.
        mNormalButton.setImageResource(normal ? R.drawable.btn_map_left_color : R.drawable.btn_map_left_white);
        mHybridButton.setImageResource(normal ? R.drawable.btn_map_right_white : R.drawable.btn_map_right_color);
        mNormalTextView.setTextColor(getResources().getColor(normal ? R.color.white : R.color.black));
        mHybridTextView.setTextColor(getResources().getColor(normal ? R.color.black : R.color.white));
    }

    private void showLegendDialog() {
        // Markers belong to the subcategories the mappings are written under.
        ArrayList<CategoryModel> legends = new ArrayList<>();
        // Only subcategories become legend rows; a major category with a null sub list adds
        // nothing.
        ArrayList<CategoryModel> categoryModelList = AppVariables.getCategoryList(nCategoryUid);
        if (categoryModelList != null) {
            for (CategoryModel categoryModel : categoryModelList) {
                if (categoryModel.getCategorySub() != null) legends.addAll(categoryModel.getCategorySub());
            }
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_category, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_dialog_category_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LegendsRecyclerViewAdapter(this, legends, mRequestManager));

        // The dialog is created before the close listener, so the lambda can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.ib_dialog_category_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11201 is the code openFilterActivity uses. Each returned value replaces the current
        // choice; the year keeps its index when absent, and group and category fall back to -1,
        // meaning no filter.
        if (requestCode == 11201 && resultCode == RESULT_OK && data != null) {
            nYearIndex = data.getIntExtra("kr.org.talnelix.SELECTED_YEAR", nYearIndex);
            nGroupUid = data.getIntExtra("kr.org.talnelix.SELECTED_GROUP_UID", -1);
            nSelectedCategoryUid = data.getIntExtra("kr.org.talnelix.SELECTED_CATEGORY_UID", -1);
            mRegionCode = data.getStringExtra("kr.org.talnelix.REGION_CODE");
            setFilteredData();
        } else if (requestCode == 11401 && resultCode == RESULT_OK) {
            // 11401 matches openWriteActivity; after a successful write, the server changes are
            // pulled in before the map reloads.
            fetchMappingData();
        }
    }

    public void openFilterActivity() {
        Intent i = new Intent(this, FilterActivity.class);
        i.putExtra("kr.org.talnelix.THEME_UID", nThemeUid);
        i.putExtra("kr.org.talnelix.CATEGORY_UID", nCategoryUid);
        // FilterActivity receives the same year list, so the index it returns refers to this list.
        i.putStringArrayListExtra("kr.org.talnelix.YEARS", mYearList);
        startActivityForResult(i, 11201);
    }

    private void openWriteActivity() {
        // Without a login, the login screen opens instead, and this screen does not reopen the
        // write screen afterwards.
        if (!AppVariables.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // The location picker shows the mappings on this map.
        AppVariables.mSelectedMappingModel = new ArrayList<>(mFilteredList);

        ThemeItemModel themeItemModel = AppVariables.getTheme(nThemeUid, mYearList.get(nYearIndex));
        Intent i = new Intent(this, MappingWriteActivity.class);
        i.putExtra("kr.org.talnelix.THEME_UID", nThemeUid);
        // 0 is sent when no theme item exists for the selected year.
        i.putExtra("kr.org.talnelix.THEME_ITEM_UID", themeItemModel != null ? themeItemModel.getThemeItemUid() : 0);
        i.putExtra("kr.org.talnelix.CATEGORY_UID", nCategoryUid);
        startActivityForResult(i, 11401);
    }

    public void openViewActivity(int uid) {
        Intent i = new Intent(getApplicationContext(), MappingViewActivity.class);
        i.putExtra("kr.org.talnelix.MAPPING_UID", uid);
        startActivity(i);
    }

    public void setBottomSheetCollapsed() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setMappingListCount(int count) {
        // Korean formatting with the 건 counter, e.g. a count of 12 shows as "12건".
        mCountTextView.setText(String.format(Locale.KOREAN, "%d건", count));
    }

    /**
     * The list is copied, because the fragment's clustering list changes on every camera move.
     */
    public void showMappingListView(ArrayList<MappingModel> list, boolean isCollapsed) {
        mClusterList.clear();
        mClusterList.addAll(list);
        mMappingListViewAdapter.notifyDataSetChanged();
        // isCollapsed true collapses the sheet; false expands it so the new list is visible.
        mBottomSheetBehavior.setState(isCollapsed ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
