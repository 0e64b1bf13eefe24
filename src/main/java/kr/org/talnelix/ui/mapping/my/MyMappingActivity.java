/*
 * Shows the mappings the signed-in member has registered, newest first, and narrows them with
 * filters picked in MyFilterActivity. getData copies the group list and calls getMappingData,
 * which fetches the member's mappings, drops those with stat "D", sorts them and resets the
 * filter. setFilteredData rebuilds mFilteredList from mMappingModelList, refreshes the row of
 * filter chips above the list, and refreshes the list itself. Filter values come back through
 * onActivityResult for request 11201. onResume reloads only when the shared
 * AppVariables.isRefreshData flag is set.
 */
package kr.org.talnelix.ui.mapping.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.ThemeItemModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.mapping.adapter.MappingFilterRecyclerViewAdapter;
import kr.org.talnelix.ui.mapping.adapter.MappingListViewAdapter;
import kr.org.talnelix.ui.view.MappingViewMyActivity;
import kr.org.talnelix.util.LogManager;

public class MyMappingActivity extends BaseActivity {

    private static final String TAG = MyMappingActivity.class.getSimpleName();

    /**
     * The current filter values. -1 for a uid and "" for a string mean that filter is not set.
     */
    private int nThemeUid = -1;
    private String mYearString = "";
    private int nCategoryUid = -1;
    private int nGroupUid = -1;
    private String mRegionCode = "";

    private RequestManager mRequestManager;

    private ImageButton mFilterButton;
    private RecyclerView mFilterRecyclerView;
    private MappingFilterRecyclerViewAdapter mFilterRecyclerViewAdapter;

    private ListView mMappingListView;
    private TextView mEmptyTextView;
    private MappingListViewAdapter mMappingListViewAdapter;

    /**
     * Labels shown as chips in the top filter RecyclerView. Only non-empty labels are kept.
     */
    private final ArrayList<String> mFilterArr = new ArrayList<>();
    private final ArrayList<GroupModel> mGroupModelList = new ArrayList<>();
    private final ArrayList<MappingModel> mMappingModelList = new ArrayList<>();
    /**
     * Rows actually shown. This list is refilled by setFilteredData and indexed by the list row
     * tags.
     */
    private final ArrayList<MappingModel> mFilteredList = new ArrayList<>();

    OnSingleClickListener itemClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

           // The row view's tag is read as the row's index into mFilteredList, not into the
           // unfiltered list.
           int position = (Integer)v.getTag();
           int uid = mFilteredList.get(position).getUid();

            openViewActivity(uid);
        }
    };

    private void getData() {
        // Clearing the flag here means onResume does not reload again until something else sets
        // it.
        AppVariables.isRefreshData = false;

        mGroupModelList.addAll(AppVariables.getGroupList());

        getMappingData();
    }

    private void getMappingData() {

        int memberUid = AppVariables.mMemberModel.getUid();

        // Cleared before the request, so onSuccess appends to an empty list.
        mMappingModelList.clear();
        apiHelper.getMappings(memberUid, new AppApiCallback<ArrayList<MappingModel>>() {
            @Override
            public void onFailure(Throwable t) {
                showToast("데이터를 불러오는데 실패하였습니다.");
                LogManager.debug(TAG, t.getLocalizedMessage());
            }

            @Override
            public void onSuccess(ArrayList<MappingModel> result) {
                for (int i = 0; i < result.size(); i++) {

                    // Mappings whose stat is "D" are left out.
                    if (!result.get(i).getStat().equals("D")) {
                        mMappingModelList.add(result.get(i));
                    }
                }

                // 최근 등록순으로 정렬
                Collections.sort(mMappingModelList, new Comparator<MappingModel>() {
                    @Override
                    public int compare(MappingModel mappingModel, MappingModel t1) {
                        // The arguments are swapped so the larger regDate string sorts first.
                        return t1.getRegDate().compareTo(mappingModel.getRegDate());
                    }
                });

                // Visibility depends on the whole unfiltered list, so a filter that matches
                // nothing still shows the list view rather than the empty text.
                if (mMappingModelList.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }

                // A fresh load always starts with every filter unset, which shows all mappings and
                // only the description chip.
                setFilteredData(-1, "", -1, -1, "");
            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onTimestamp(long timestamp) {

            }
        });
    }

    private void initialize() {

        if (toolbar != null) {
            setTitleView(true, "내가 등록한 맵핑 정보", false, false, false);
        }

        mRequestManager = Glide.with(this);

        // 필터 설정
        mFilterRecyclerView = findViewById(R.id.rv_mapping_top_filter);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mFilterRecyclerViewAdapter = new MappingFilterRecyclerViewAdapter(MyMappingActivity.this, mFilterArr, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // 초기값과 동일하면 리사이클러뷰를 클릭하면 바로 필터가 실행되게 한다
                TextView tv = (TextView)view;
                CharSequence text = tv.getText();

                // Only the placeholder chip, shown when no filter is active, opens the filter
                // screen. Chips showing real filter values do nothing when tapped.
                if (text.equals(getResources().getString(R.string.str_mapping_filter_description))) {
                    openFilterActivity();
                }
            }
        });
        mFilterRecyclerView.setAdapter(mFilterRecyclerViewAdapter);

        mFilterButton = findViewById(R.id.ib_mapping_top_search);
        mFilterButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openFilterActivity();
            }
        });

        // 내가 등록한 맵핑 정보
        mMappingListView = findViewById(R.id.lv_mapping_my);
        mEmptyTextView = findViewById(R.id.tv_mapping_my_empty);

        getData();
    }

    /**
     * Replaces the chip labels with the given values, skipping empty strings. An unset filter
     * passed as "" therefore produces no chip.
     */
    private void refreshFilter(String ...filter) {

       if (mFilterArr != null) {
           mFilterArr.clear();
       }

        for (int i = 0; i < filter.length; i++) {
            if (!filter[i].equals("")) {
                mFilterArr.add(filter[i]);
            }
        }

        if (mFilterRecyclerViewAdapter != null) {
            mFilterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the adapter over mFilteredList on the first call. Later calls only notify the
     * existing adapter after setFilteredData has refilled mFilteredList in place.
     */
    private void refreshListView() {

        if (mMappingListViewAdapter == null) {

            mMappingListViewAdapter = new MappingListViewAdapter( MyMappingActivity.this, mFilteredList, itemClickListener, mRequestManager);
            mMappingListView.setAdapter(mMappingListViewAdapter);

        }

        mMappingListViewAdapter.notifyDataSetChanged();
    }

    // 필터링한 데이터로 셋팅하기
    private void setFilteredData(int selectedThemeUid, String yearString, int selectedCategoryUid, int selectedGroupUid, String selectedRegion) {

        // The theme chip label falls back to this text when no theme uid matches.
        String keyword = "테마";

        mFilteredList.clear();

        ArrayList<CategoryModel> categoryModelList = new ArrayList<>();
        ArrayList<ThemeItemModel> themeItemModelArr = new ArrayList<>();

        // With a theme selected, the allowed theme items are all of that theme's items when no
        // year is given, or only the item that getTheme returns for that year. The category list
        // is gathered here for building the category label later.
        if (selectedThemeUid != -1) {

            for (int i = 0; i < AppVariables.mThemeModel.size(); i++) {
                if (AppVariables.mThemeModel.get(i).getThemeUid().equals(selectedThemeUid)) {
                    keyword = AppVariables.mThemeModel.get(i).getName();

                    if (yearString.equals("")) {
                        themeItemModelArr.addAll(AppVariables.mThemeModel.get(i).getItems());
                    } else {
                        themeItemModelArr.add(AppVariables.getTheme(selectedThemeUid, yearString));
                    }
                    break;
                }
            }

            categoryModelList.addAll(AppVariables.getCategoryList(AppVariables.getCategoryUid(selectedThemeUid)));
        }

        // 맵핑 목록
        for (int i = 0; i < mMappingModelList.size(); i++) {

            // 맵핑 모델
            MappingModel mappingModel = mMappingModelList.get(i);

            // 테마 항목 uid
            if (selectedThemeUid != -1) {

                boolean isFound = false;
                Integer thItemUid = mappingModel.getThemeItemUid();

                for (int j = 0; j < themeItemModelArr.size(); j++) {
                    if (themeItemModelArr.get(j).getThemeItemUid().equals(thItemUid)) {
                        isFound = true;
                        break;
                    }
                }

                // A mapping whose theme item is not among the allowed items is dropped. This also
                // covers the case where no theme matched and the allowed list is empty.
                if (!isFound) continue;

                // 안전정보분야
                if (selectedCategoryUid != -1) {

                    int categoryUid = mappingModel.getCategoryUid();

                    int[] indexes1 = AppVariables.getCategoryIndex(selectedThemeUid, selectedCategoryUid);
                    int[] indexes2 = AppVariables.getCategoryIndex(selectedThemeUid, categoryUid);

                    if (indexes1[0] != indexes2[0]) continue;
                    if (indexes1[1] != -1) {
                        if (indexes1[1] != indexes2[1]) continue;
                    }
                }
            }

            // 등록 연도
            if (!yearString.equals("")) {

                // 등록 일자
                if (mappingModel.getRegDate() != null) {
                    // regDate is parsed as a long time value, and its year is formatted as a plain
                    // number such as "2021" to compare with yearString. A mapping with a null
                    // regDate passes the year filter.
                    long time = Long.parseLong(mappingModel.getRegDate());

                    String regYear = String.format(Locale.KOREAN, "%d", AppVariables.getYear(time));
                    if (!regYear.equals(yearString)) {
                        continue;
                    }
                }
            }

            // 소속
            if (selectedGroupUid != -1) {
                // With a group selected, mappings that have no group uid are excluded.
                if (mappingModel.getGroupUid() == null) continue;
                if (mappingModel.getGroupUid() != selectedGroupUid) continue;
            }

            // 지역
            if (!selectedRegion.equals("")) {
                String addr = mappingModel.getAddr();
                String region = AppVariables.getRegionName(selectedRegion);

                // The region filter matches by substring: the mapping's address must contain the
                // region name looked up from the code.
                if (!addr.contains(region)) continue;
            }

            mFilteredList.add(mappingModel);
        }

        String groupString = "소속단체";

        // 소속
        if (selectedGroupUid != -1) {
            for (int i = 0; i < mGroupModelList.size(); i++) {
                if (selectedGroupUid ==  mGroupModelList.get(i).getGroupUid()) {
                    groupString = mGroupModelList.get(i).getName();
                }
            }
        }

        String categoryString = "안전정보분야";

        // 대분류 소분류 이름
        if (selectedThemeUid != -1) {
            if (selectedCategoryUid != -1) {
                for (int i = 0; i < categoryModelList.size(); i++) {

                    // The selected uid may be a top-level category, which gives just its name, or
                    // a sub-category, which gives a label such as "parent > child".
                    if (selectedCategoryUid == categoryModelList.get(i).getUid()) {
                        categoryString = categoryModelList.get(i).getName();
                        break;
                    } else {

                        for (int j = 0; j < categoryModelList.get(i).getCategorySub().size(); j++) {
                            if (selectedCategoryUid == categoryModelList.get(i).getCategorySub().get(j).getUid()) {
                                categoryString = categoryModelList.get(i).getName() + " > " + categoryModelList.get(i).getCategorySub().get(j).getName();
                                break;
                            }
                        }
                    }
                }
            }
        }

        // 연도
        String yearStringTmp = "연도";
        if (!yearString.equals("")) {
            yearStringTmp = yearString;
        }

        // 지역
        String regionString = "지역";
        if (selectedRegion != null && !selectedRegion.equals("")) {
            regionString = AppVariables.getRegionName(selectedRegion);
        }

        String themeName = keyword;
        // When no filter is set, the chips collapse to the description string alone, because the
        // other labels become "" and refreshFilter drops them. For example, with only year "2021"
        // set, the chips are "테마", "2021", "안전정보분야", "소속단체" and "지역".
        if (selectedThemeUid == -1 && yearStringTmp.equals("연도") && selectedCategoryUid == -1 && selectedGroupUid == -1 && selectedRegion.equals("")) {
            themeName = getResources().getString(R.string.str_mapping_filter_description);
            yearStringTmp = "";
            categoryString = "";
            groupString = "";
            regionString = "";
        }

        refreshFilter(themeName, yearStringTmp, categoryString, groupString, regionString);

        refreshListView();
    }

    private void showEmptyView(boolean isShow) {

        mEmptyTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mMappingListView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public int contentView() {
        return R.layout.activity_mapping_my;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only when an edit or delete has set the shared flag since the last load.
        if (AppVariables.isRefreshData) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11201 is the request code used by openFilterActivity. An extra that is absent leaves the
        // previous value of that filter unchanged.
        if (requestCode == 11201 && resultCode == RESULT_OK) {

            if (data.hasExtra("kr.org.talnelix.SELECTED_THEME_UID")) {
                // If the key is present but holds no int, getIntExtra returns 0, which is treated
                // as a real uid rather than -1.
                nThemeUid = data.getIntExtra("kr.org.talnelix.SELECTED_THEME_UID", 0);
            }

            if (data.hasExtra("kr.org.talnelix.SELECTED_YEAR")) {
                mYearString = data.getStringExtra("kr.org.talnelix.SELECTED_YEAR");
            }

            if (data.hasExtra("kr.org.talnelix.SELECTED_CATEGORY_UID")) {
                nCategoryUid = data.getIntExtra("kr.org.talnelix.SELECTED_CATEGORY_UID", 0);
            }

            if (data.hasExtra("kr.org.talnelix.SELECTED_GROUP_UID")) {
                nGroupUid = data.getIntExtra("kr.org.talnelix.SELECTED_GROUP_UID", 0);
            }

            if (data.hasExtra("kr.org.talnelix.REGION_CODE")) {
                mRegionCode = data.getStringExtra("kr.org.talnelix.REGION_CODE");
            }

            setFilteredData(nThemeUid, mYearString, nCategoryUid, nGroupUid, mRegionCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    public void openFilterActivity() {

        Intent i = new Intent(getApplicationContext(), MyFilterActivity.class);
        startActivityForResult(i, 11201);
    }

    public void openViewActivity(int uid) {

        Intent i = new Intent(getApplicationContext(), MappingViewMyActivity.class);
        i.putExtra("kr.org.talnelix.MAPPING_UID", uid);
        // The mapping uid is passed to the detail screen under the MAPPING_UID key. Request code
        // 11402 is not handled in onActivityResult.
        startActivityForResult(i, 11402);
    }
}
