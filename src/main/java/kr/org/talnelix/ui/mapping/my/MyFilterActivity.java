/*
 * Lets the user pick map filter values (theme, year, two category levels, group and three region
 * levels) and returns them to the caller. Each choice is stored as an index into a list this
 * activity builds, and setSelectItem turns that index into the button label and the uid or code
 * that apply() sends back. Buttons open SelectListActivity with a name list, and onActivityResult
 * writes the returned position into the matching index. Choosing a parent level sets its child
 * indices back to -1. apply() saves the indices to SharedPreferences, and setData() restores them
 * once the region rows have loaded.
 */
package kr.org.talnelix.ui.mapping.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.ThemeItemModel;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.mapping.filter.adapter.FilterYearRecyclerViewAdapter;
import kr.org.talnelix.ui.select.SelectListActivity;
import kr.org.talnelix.util.data.SharedPreferencesManager;

public class MyFilterActivity extends BaseActivity {
    private static final String TAG = "MyFilterActivity";

    /**
     * Filter-type codes. Each is sent as SEARCH_TYPE and read back from the result, so
     * onActivityResult and setSelectItem know which index the returned position belongs to.
     */
    private static final int SEARCH_FILTER_THEME = 0;
    private static final int SEARCH_FILTER_CATEGORY1 = 1;
    private static final int SEARCH_FILTER_CATEGORY2 = 2;
    private static final int SEARCH_FILTER_GROUP = 3;
    private static final int SEARCH_FILTER_REGION1 = 4;
    private static final int SEARCH_FILTER_REGION2 = 5;
    private static final int SEARCH_FILTER_REGION3 = 6;

    /**
     * Local copy of AppVariables.mThemeModel. selectedTheme indexes into it.
     */
    private final ArrayList<ThemeModel> mThemeList = new ArrayList<>();
    private final ArrayList<String> mYearList = new ArrayList<>();
    private ArrayList<GroupModel> mGroupList = new ArrayList<>();
    private final ArrayList<CategoryModel> mCategoryList = new ArrayList<>();
    /**
     * Copies of the exact lists whose names were last sent to SelectListActivity, in the same
     * order, so a returned position can be looked up here directly.
     */
    private final ArrayList<CategoryModel> mCategory1List = new ArrayList<>();
    private final ArrayList<CategoryModel> mCategory2List = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList = new ArrayList<>();
    /**
     * Level 1 holds areas with no parent code. Levels 2 and 3 hold the children of the area chosen
     * one level up. They are filled in the order the names are listed, so selectedRegion1..3 index
     * straight into them.
     */
    private final ArrayList<AreaModel> mAreaModelList1 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList2 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList3 = new ArrayList<>();
    /**
     * Reused name buffer: cleared and refilled on every picker launch, then passed as
     * SEARCH_ITEMS.
     */
    private final ArrayList<String> mTempList = new ArrayList<>();

    private Button mThemeButton;
    private RecyclerView mYearRecyclerView;
    private Button mCategory1Button;
    private Button mCategory2Button;
    private Button mGroupButton;
    private Button mRegion1Button;
    private Button mRegion2Button;
    private Button mRegion3Button;
    private Button mResetButton;
    private Button mApplyButton;
    private ImageButton mCloseButton;

    private FilterYearRecyclerViewAdapter mFilterYearRecyclerViewAdapter;

    /**
     * Positions in the lists above, with -1 meaning nothing chosen. These are what get saved to
     * SharedPreferences, not the uids.
     */
    private int selectedTheme = -1;
    private int selectedYear = -1;
    private int selectedCategory1 = -1;
    private int selectedCategory2 = -1;
    private int selectedGroup = -1;
    private int selectedRegion1 = -1;
    private int selectedRegion2 = -1;
    private int selectedRegion3 = -1;

    /**
     * Values derived from the indices by setSelectItem and returned by apply(). categoryUid and
     * regionCode hold the most specific level that is set.
     */
    private int themeUid = -1;
    private String year = "";
    private int categoryUid = -1;
    private int groupUid = -1;
    private String regionCode = "";

    @Override
    public int contentView() {
        return R.layout.activity_mapping_filter_my;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11251 is the request code passed to startActivityForResult in openSelectListActivity.
        // Results with any other code or a cancel are ignored.
        if (requestCode == 11251 && resultCode == RESULT_OK) {
            if (data == null) return;
            int type = data.getIntExtra("kr.org.talnelix.SEARCH_TYPE", 0);
            int position = data.getIntExtra("kr.org.talnelix.SEARCH_POSITION", 0);
            // A new theme means different category, year and group lists, so those indices go back
            // to -1. The region chain is separate from the theme and keeps its indices.
            if (type == SEARCH_FILTER_THEME) {
                selectedTheme = position;
                selectedCategory1 = -1;
                selectedCategory2 = -1;
                selectedYear = -1;
                selectedGroup = -1;
            } else if (type == SEARCH_FILTER_CATEGORY1) {
                selectedCategory1 = position;
                selectedCategory2 = -1;
            } else if (type == SEARCH_FILTER_CATEGORY2) {
                selectedCategory2 = position;
            } else if (type == SEARCH_FILTER_GROUP) {
                selectedGroup = position;
            } else if (type == SEARCH_FILTER_REGION1) {
                selectedRegion1 = position;
                selectedRegion2 = -1;
                selectedRegion3 = -1;
            } else if (type == SEARCH_FILTER_REGION2) {
                selectedRegion2 = position;
                selectedRegion3 = -1;
            } else if (type == SEARCH_FILTER_REGION3) {
                selectedRegion3 = position;
            }
            // Refreshes labels and derived values for the type that changed. For a theme this also
            // reloads the year, category and group lists.
            setSelectItem(type);
        }
    }

    // region UI Event
    View.OnClickListener yearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag is read as an Integer position in mYearList. Casting a
            // missing tag would fail here.
            selectedYear = (int) view.getTag();
            year = mYearList.get(selectedYear);
            mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);
            refreshRecyclerView();
            // The group list depends on the selected year (see getGroupData), so it is rebuilt
            // right after the year changes.
            getGroupData();
        }

    };

    View.OnClickListener selectListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_filter_theme) {
                openSelectListActivity(SEARCH_FILTER_THEME);

            } else if (view.getId() == R.id.btn_filter_category1) {
                openSelectListActivity(SEARCH_FILTER_CATEGORY1);

            } else if (view.getId() == R.id.btn_filter_category2) {
                openSelectListActivity(SEARCH_FILTER_CATEGORY2);

            } else if (view.getId() == R.id.btn_filter_group) {
                openSelectListActivity(SEARCH_FILTER_GROUP);

            } else if (view.getId() == R.id.btn_filter_region1) {
                openSelectListActivity(SEARCH_FILTER_REGION1);

            } else if (view.getId() == R.id.btn_filter_region2) {
                openSelectListActivity(SEARCH_FILTER_REGION2);

            } else if (view.getId() == R.id.btn_filter_region3) {
                openSelectListActivity(SEARCH_FILTER_REGION3);

            }
        }
    };

    View.OnClickListener resetApplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_filter_reset) {
                reset();
            } else if (view.getId() == R.id.btn_filter_apply) {
                apply();
            }
        }
    };

    // endregion UI Event


    @Override
    public void onBackPressed() {
        finish();
    }

    private void initialize() {
        // The filter screen shows its own close button instead of the base toolbar.
        if (toolbar != null) toolbar.setVisibility(View.GONE);

        // region UI
        mCloseButton = findViewById(R.id.ib_filter_close_btn);
        mCloseButton.setOnClickListener(view -> finish());

        mThemeButton = findViewById(R.id.btn_filter_theme);
        mThemeButton.setOnClickListener(selectListClickListener);

        mYearRecyclerView = findViewById(R.id.rv_filter_theme_year);
        // Years are shown as a horizontal strip rather than through a picker activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mYearRecyclerView.setLayoutManager(layoutManager);

        mCategory1Button = findViewById(R.id.btn_filter_category1);
        mCategory1Button.setOnClickListener(selectListClickListener);

        mCategory2Button = findViewById(R.id.btn_filter_category2);
        mCategory2Button.setOnClickListener(selectListClickListener);

        mGroupButton = findViewById(R.id.btn_filter_group);
        mGroupButton.setOnClickListener(selectListClickListener);

        mRegion1Button = findViewById(R.id.btn_filter_region1);
        mRegion1Button.setOnClickListener(selectListClickListener);

        mRegion2Button = findViewById(R.id.btn_filter_region2);
        mRegion2Button.setOnClickListener(selectListClickListener);

        mRegion3Button = findViewById(R.id.btn_filter_region3);
        mRegion3Button.setOnClickListener(selectListClickListener);

        mResetButton = findViewById(R.id.btn_filter_reset);
        mResetButton.setOnClickListener(resetApplyClickListener);

        mApplyButton = findViewById(R.id.btn_filter_apply);
        mApplyButton.setOnClickListener(resetApplyClickListener);
        // endregion UI

        getThemeData();
        getGroupData();
        getAreaData();
        getYearData(-1);
        refreshRecyclerView();
        mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);
        refreshRecyclerView();
    }


    private void openSelectListActivity(int selectType) {
        // Every branch below fills mTempList, so it is emptied first to avoid mixing in names from
        // the previous picker.
        mTempList.clear();
        Intent selectListIntent = new Intent(this, SelectListActivity.class);

        if (selectType == SEARCH_FILTER_THEME) { // 테마
            for (int i = 0; i < mThemeList.size(); i++) {
                mTempList.add(mThemeList.get(i).getName());
            }

            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_theme));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedTheme);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);

        } else if (selectType == SEARCH_FILTER_CATEGORY1) { // 유형
            // Categories are loaded per theme (getCategoryData runs in setSelectItem), so with no
            // theme there is nothing to list and no picker opens.
            if (selectedTheme == -1) {
                showToast("테마를 먼저 선택해주세요.");
                return;
            }

            // Clearing the second level too keeps mCategory2List from holding children of a
            // first-level entry that may no longer be chosen.
            mCategory1List.clear();
            mCategory2List.clear();

            for (int i = 0; i < mCategoryList.size(); i++) {
                mTempList.add(mCategoryList.get(i).getName());
                mCategory1List.add(mCategoryList.get(i));
            }

            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_category1));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedCategory1);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);

        } else if (selectType == SEARCH_FILTER_CATEGORY2) { // 하위 유형
            if (selectedCategory1 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            }

            mCategory2List.clear();

            // selectedCategory1 indexes mCategoryList directly. This works because mCategory1List
            // was filled from mCategoryList in the same order.
            ArrayList<CategoryModel> subList = mCategoryList.get(selectedCategory1).getCategorySub();

            for (int i = 0; i < subList.size(); i++) {
                mTempList.add(subList.get(i).getName());
                mCategory2List.add(subList.get(i));
            }

            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_category2));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedCategory2);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);

        } else if (selectType == SEARCH_FILTER_GROUP) { // 사업명
            for (int i = 0; i < mGroupList.size(); i++) {
                mTempList.add(mGroupList.get(i).getName());
            }

            // SelectListActivity shows the names sorted and returns the position in mGroupList's order.
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_ORDER_BY", true);
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_group));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedGroup);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            // Only the group picker gets a search view and sorted display, since it is the one
            // list not narrowed down by a parent choice.
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", true);
        } else if (selectType == SEARCH_FILTER_REGION1) { // 시도
            mAreaModelList1.clear();
            mAreaModelList2.clear();
            mAreaModelList3.clear();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                // A null or empty parent code marks a top-level area. Example: areas A(parent ""),
                // B(parent "A") and C(parent null) put A and C in level 1.
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }

            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region1));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion1);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);

        } else if (selectType == SEARCH_FILTER_REGION2) { // 시군구
            if (selectedRegion1 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            }

            mAreaModelList2.clear();
            mAreaModelList3.clear();

            // Level 2 lists the areas whose parent code equals the code of the chosen level-1
            // area. Rows without a parent are skipped before equals is called on them.
            String code = mAreaModelList1.get(selectedRegion1).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null) continue;
                if (mAreaModelList.get(i).getParentCode().equals(code)) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList2.add(mAreaModelList.get(i));
                }
            }

            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region2));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion2);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);

        } else if (selectType == SEARCH_FILTER_REGION3) { // 읍면동
            // Both parents are checked because level 3 is built from mAreaModelList2, which is
            // only meaningful when a level-2 area was chosen.
            if (selectedRegion1 == -1 || selectedRegion2 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            }

            mAreaModelList3.clear();

            String code = mAreaModelList2.get(selectedRegion2).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null) continue;
                if (mAreaModelList.get(i).getParentCode().equals(code)) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList3.add(mAreaModelList.get(i));
                }
            }

            selectListIntent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region3));
            selectListIntent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion3);
            selectListIntent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            selectListIntent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);

        }

        // Sent for every type so the result can be routed. It is the only extra set when an early
        // return above does not happen.
        selectListIntent.putExtra("kr.org.talnelix.SEARCH_TYPE", selectType);

        startActivityForResult(selectListIntent, 11251);
    }


    /**
     * Rebuilds the screen from the last applied indices. It redoes the list building that
     * openSelectListActivity would normally do, so each setSelectItem call below can look up its
     * index.
     */
    private void setData() {
        selectedTheme = SharedPreferencesManager.getInt(this, "SELECTED_THEME", -1);
        selectedCategory1 = SharedPreferencesManager.getInt(this, "SELECTED_CATEGORY1", -1);
        selectedCategory2 = SharedPreferencesManager.getInt(this, "SELECTED_CATEGORY2", -1);
        selectedGroup = SharedPreferencesManager.getInt(this, "SELECTED_GROUP", -1);
        selectedRegion1 = SharedPreferencesManager.getInt(this, "SELECTED_REGION1", -1);
        selectedRegion2 = SharedPreferencesManager.getInt(this, "SELECTED_REGION2", -1);
        selectedRegion3 = SharedPreferencesManager.getInt(this, "SELECTED_REGION3", -1);

        // setSelectItem(THEME) resets selectedYear to -1 and reloads categories and groups. The
        // saved year is read after it, before the group, so it survives.
        if (selectedTheme != -1)
            setSelectItem(SEARCH_FILTER_THEME);

        // mCategory1List is rebuilt here because no picker has run yet, so it would otherwise be
        // empty when setSelectItem reads from it.
        if (selectedCategory1 != -1) {
            mCategory1List.addAll(mCategoryList);
            setSelectItem(SEARCH_FILTER_CATEGORY1);
        }

        if (selectedCategory2 != -1) {
            // Uses the restored selectedCategory1 to get the same sub-list the picker would have
            // shown.
            ArrayList<CategoryModel> subList = mCategoryList.get(selectedCategory1).getCategorySub();
            mCategory2List.addAll(subList);
            setSelectItem(SEARCH_FILTER_CATEGORY2);
        }

        // The saved group index points into the list built for the saved year.
        selectedYear = SharedPreferencesManager.getInt(this, "SELECTED_YEAR", -1);
        getGroupData();
        if (selectedGroup != -1)
            setSelectItem(SEARCH_FILTER_GROUP);

        // Same top-level rule as the level-1 picker, so the saved selectedRegion1 lines up with
        // the same entries.
        if (selectedRegion1 != -1) {
            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }

            setSelectItem(SEARCH_FILTER_REGION1);
        }

        if (selectedRegion2 != -1) {
            // Each lower level is rebuilt from the restored parent index, in the order the cascade
            // requires.
            String code = mAreaModelList1.get(selectedRegion1).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(code)) {
                    mAreaModelList2.add(mAreaModelList.get(i));
                }
            }

            setSelectItem(SEARCH_FILTER_REGION2);
        }

        if (selectedRegion3 != -1) {
            String code = mAreaModelList2.get(selectedRegion2).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(code)) {
                    mAreaModelList3.add(mAreaModelList.get(i));
                }
            }

            setSelectItem(SEARCH_FILTER_REGION3);
        }

        // Highlights the restored year in the strip. The adapter may not exist yet if this runs
        // before refreshRecyclerView first creates it.
        selectedYear = SharedPreferencesManager.getInt(this, "SELECTED_YEAR", -1);
        if (mFilterYearRecyclerViewAdapter != null)
            mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);
        refreshRecyclerView();
    }

    /**
     * The copy is what selectedTheme indexes. Changing it without clearing the saved indices would
     * shift their meaning.
     */
    private void getThemeData() {
        mThemeList.clear();
        mThemeList.addAll(AppVariables.mThemeModel);
    }

    /**
     * 선택한 테마의 사업년도 목록을 내림차순으로 채운다.
     *
     * @param themeUid 선택한 테마 uid, -1이면 목록을 비운다
     */
    private void getYearData(int themeUid) {
        // Starts empty. Only items whose status equals "Y" contribute a year, and they come from
        // the theme at selectedTheme. The argument is only tested against -1.
        mYearList.clear();
        if (themeUid != -1) {
            ThemeModel themeModel = mThemeList.get(selectedTheme);
            ArrayList<ThemeItemModel> themeItemList = themeModel.getItems();

            for (int i = 0; i < themeItemList.size(); i++) {
                if (themeItemList.get(i).getStatus().equals("Y")) {
                    mYearList.add(themeItemList.get(i).getYear());
                }
            }
        }

        // Reverses String.compareTo, so years sort newest first as text. Example: "2021", "2023",
        // "2022" become "2023", "2022", "2021".
        Collections.sort(mYearList, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                int result = s.compareTo(t1);
                return -result;
            }
        });
    }

    /**
     * Maps the theme uid to a category uid through AppVariables, then loads that category's list.
     * Each entry carries its own sub-category list, used for level 2.
     */
    private void getCategoryData(int themeUid) {
        mCategoryList.clear();
        int categoryUid = AppVariables.getCategoryUid(themeUid);
        mCategoryList.addAll(AppVariables.getCategoryList(categoryUid));
    }

    /**
     * Three cases: no theme gives every group, a theme alone gives that theme's groups, and theme
     * plus year resolves the theme item for that year string and gives its groups. The last two
     * replace the list object instead of filling it.
     */
    private void getGroupData() {
        mGroupList.clear();

        if (selectedTheme != -1) {
            if (selectedYear != -1) {
                // selectedYear indexes mYearList, so the year list must already belong to the
                // current theme.
                mGroupList = AppVariables.getGroupListByThemeItemUid(AppVariables.getTheme(mThemeList.get(selectedTheme).getThemeUid(), mYearList.get(selectedYear)).getThemeItemUid());
            } else {
                mGroupList = AppVariables.getGroupListByThemeUid(mThemeList.get(selectedTheme).getThemeUid());
            }

        } else {
            mGroupList.addAll(AppVariables.getGroupList());
        }
    }

    /**
     * Only onSuccess acts. It appends the area rows and then calls setData, because restoring the
     * region indices needs these rows. The other callbacks do nothing, so on failure no saved
     * selection is restored.
     */
    private void getAreaData() {
        dbHelper.getReions(new AppDBCallback<ArrayList<AreaModel>>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSucceeded() {

            }

            @Override
            public void onSuccess(ArrayList<AreaModel> result) {
                // Rows are appended, not replaced, so a second success would duplicate them.
                mAreaModelList.addAll(result);
                setData();
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Creates the adapter once over mYearList, which is changed in place. After that, any change
     * to the list is shown only through notifyDataSetChanged.
     */
    private void refreshRecyclerView() {
        // 최초에는 null == mFilterYearRecyclerViewAdapter
        if (null == mFilterYearRecyclerViewAdapter) {
            mFilterYearRecyclerViewAdapter = new FilterYearRecyclerViewAdapter(this, mYearList, yearClickListener);
            mYearRecyclerView.setAdapter(mFilterYearRecyclerViewAdapter);
        }

        mFilterYearRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the choices on screen only. The saved preferences are untouched until apply(), so
     * closing after a reset keeps the previous filter.
     */
    private void reset() {
        selectedTheme = -1;
        themeUid = -1;
        categoryUid = -1;

        selectedYear = -1;
        year = "";
        // Passing -1 empties the year list, since no theme is selected.
        getYearData(selectedYear);
        refreshRecyclerView();

        selectedGroup = -1;
        groupUid = -1;

        selectedCategory1 = -1;
        selectedCategory2 = -1;
        categoryUid = -1;

        selectedRegion1 = -1;
        selectedRegion2 = -1;
        selectedRegion3 = -1;
        regionCode = "";

        mThemeButton.setText("전체");
        mGroupButton.setText("전체");

        mCategory1Button.setText("대분류");
        mCategory2Button.setText("중분류");

        mRegion1Button.setText("시도");
        mRegion2Button.setText("시군구");
        mRegion3Button.setText("읍면동");
    }

    /**
     * Saves the indices for setData and returns the derived uids and codes. Any value still at -1
     * or "" means that filter is unset.
     */
    private void apply() {
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR", selectedYear);
        SharedPreferencesManager.putInt(this, "SELECTED_THEME", selectedTheme);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY1", selectedCategory1);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY2", selectedCategory2);
        SharedPreferencesManager.putInt(this, "SELECTED_GROUP", selectedGroup);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION1", selectedRegion1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION2", selectedRegion2);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION3", selectedRegion3);

        if (selectedYear > -1) {
            // The year string is taken from the index again here. It keeps its earlier value when
            // no year is selected.
            year = mYearList.get(selectedYear);
        }

        Intent intent = new Intent();
        intent.putExtra("kr.org.talnelix.SELECTED_THEME_UID", themeUid);
        intent.putExtra("kr.org.talnelix.SELECTED_YEAR", year);
        intent.putExtra("kr.org.talnelix.SELECTED_CATEGORY_UID", categoryUid);
        intent.putExtra("kr.org.talnelix.SELECTED_GROUP_UID", groupUid);
        intent.putExtra("kr.org.talnelix.REGION_CODE", regionCode);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Turns the index for one filter type into a button label and a derived value. An index of -1
     * gives the default label and, for categories and regions, falls back to the parent's value.
     */
    private void setSelectItem(int type) {
        if (type == SEARCH_FILTER_THEME) { // 테마
            if (selectedTheme != -1) {
                mThemeButton.setText(mThemeList.get(selectedTheme).getName());

                themeUid = mThemeList.get(selectedTheme).getThemeUid();
                // The year list is rebuilt for the new theme, so any old year index would point at
                // the wrong entry. That is why it is reset and the highlight cleared.
                getYearData(themeUid);
                selectedYear = -1;
                mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);
                refreshRecyclerView();

                // Category labels go back to their defaults and categoryUid is cleared, because
                // the new category list replaces whatever the old indices pointed to.
                getCategoryData(themeUid);
                mCategory1Button.setText("대분류");
                mCategory2Button.setText("중분류");
                categoryUid = -1;

                getGroupData();
                groupUid = -1;
                mGroupButton.setText("전체");

            } else {
                // The adapter is used without a null check, so this branch needs
                // refreshRecyclerView to have run once already.
                themeUid = -1;
                selectedYear = -1;
                categoryUid = -1;
                mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);
                refreshRecyclerView();

                mCategory1Button.setText("대분류");
                mCategory2Button.setText("중분류");
                mThemeButton.setText("전체");

                getGroupData();
                groupUid = -1;
                mGroupButton.setText("전체");
            }

        } else if (type == SEARCH_FILTER_CATEGORY1) { // 유형
            if (selectedCategory1 != -1) {
                mCategory1Button.setText(mCategory1List.get(selectedCategory1).getName());
                mCategory2Button.setText("중분류");
                // Choosing only the top category already narrows the filter: categoryUid takes its
                // uid until a subcategory is chosen.
                categoryUid = mCategory1List.get(selectedCategory1).getUid();
            } else {
                mCategory1Button.setText("대분류");
                mCategory2Button.setText("중분류");
                categoryUid = -1;
            }

        } else if (type == SEARCH_FILTER_CATEGORY2) { // 하위 유형
            if (selectedCategory2 != -1) {
                mCategory2Button.setText(mCategory2List.get(selectedCategory2).getName());
                categoryUid = mCategory2List.get(selectedCategory2).getUid();
            } else {
                // With no subcategory, categoryUid falls back to the top category's uid. Example:
                // top "X" (uid 5) with no sub choice returns 5.
                if (selectedCategory1 > -1) {
                    categoryUid = mCategory1List.get(selectedCategory1).getUid();
                }
                mCategory2Button.setText("중분류");
            }

        } else if (type == SEARCH_FILTER_GROUP) { // 사업명
            if (selectedGroup != -1) {
                mGroupButton.setText(mGroupList.get(selectedGroup).getName());
                groupUid = mGroupList.get(selectedGroup).getGroupUid();
            } else {
                groupUid = -1;
                mGroupButton.setText("전체");
            }

        } else if (type == SEARCH_FILTER_REGION1) { // 시도
            if (selectedRegion1 != -1) {
                mRegion1Button.setText(mAreaModelList1.get(selectedRegion1).getName());
                // regionCode follows the deepest chosen level. Choosing level 1 sets its code and
                // resets the lower labels, matching the index cascade in onActivityResult.
                regionCode = mAreaModelList1.get(selectedRegion1).getCode();
                mRegion2Button.setText("시군구");
                mRegion3Button.setText("읍면동");
            } else {
                regionCode = "";
                mRegion1Button.setText("시도");
                mRegion2Button.setText("시군구");
                mRegion3Button.setText("읍면동");
            }

        } else if (type == SEARCH_FILTER_REGION2) { // 시군구
            if (selectedRegion2 != -1) {
                mRegion2Button.setText(mAreaModelList2.get(selectedRegion2).getName());
                regionCode = mAreaModelList2.get(selectedRegion2).getCode();
                mRegion3Button.setText("읍면동");
            } else {
                // Clearing level 2 falls back to the level-1 code when one is chosen. Otherwise
                // regionCode keeps whatever it held.
                if (selectedRegion1 > -1) regionCode = mAreaModelList1.get(selectedRegion1).getCode();
                mRegion2Button.setText("시군구");
                mRegion3Button.setText("읍면동");
            }

        } else if (type == SEARCH_FILTER_REGION3) { // 읍면동
            if (selectedRegion3 != -1) {
                mRegion3Button.setText(mAreaModelList3.get(selectedRegion3).getName());
                regionCode = mAreaModelList3.get(selectedRegion3).getCode();
            } else {
                // Same fallback one level down: an unset level 3 returns the level-2 code when
                // that level is chosen.
                if (selectedRegion2 > -1) regionCode = mAreaModelList2.get(selectedRegion2).getCode();
                mRegion3Button.setText("읍면동");
            }
        }
    }

}
