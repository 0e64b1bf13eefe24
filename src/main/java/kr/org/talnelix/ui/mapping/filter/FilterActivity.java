/*
 * Lets the user narrow a map theme by year, group, a two-level category and a three-level region,
 * then returns the choice to the calling screen. Choices are held as indexes into lists built
 * here, with -1 meaning none, and are restored from and saved to preferences keyed by theme uid.
 * Each picker opens SelectListActivity with the names of one list, and the position it returns
 * indexes that same list. setSelectItem turns the indexes into button labels and into groupUid,
 * categoryUid and regionCode, where the deepest chosen category or region level wins. Saved
 * indexes are resolved by setData only after the region list arrives through a database callback.
 */
package kr.org.talnelix.ui.mapping.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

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

/**
 * Depends on the inherited toolbar, dbHelper and showToast, and supplies its layout through
 * contentView.
 */
public class FilterActivity extends BaseActivity {
    private final static String TAG = "FilterActivity";

    /**
     * Theme and category uids come from the launching intent and default to 0 when the extra is
     * missing; the theme uid also suffixes every preference key.
     */
    private int nThemeUid;
    private int nCategoryUid;

    /**
     * Year labels from the intent; a year is chosen by its index here, and apply returns that
     * index rather than the label.
     */
    private ArrayList<String> mYearList = new ArrayList<>();
    /**
     * Reassigned by getGroupData to the list AppVariables returns; selectedGroup indexes into it.
     */
    private ArrayList<GroupModel> mGroupList = new ArrayList<>();
    /**
     * Every category for nCategoryUid. mCategory1List mirrors it so the level-one picker and
     * setSelectItem share one order, and mCategory2List holds the sub-categories of the chosen
     * level-one entry.
     */
    private final ArrayList<CategoryModel> mCategoryList = new ArrayList<>();
    private final ArrayList<CategoryModel> mCategory1List = new ArrayList<>();
    private final ArrayList<CategoryModel> mCategory2List = new ArrayList<>();
    /**
     * All areas from the database. The three lists below hold its top level, the children of the
     * chosen level-one area and the children of the chosen level-two area, each rebuilt before its
     * picker opens so the returned position indexes it.
     */
    private final ArrayList<AreaModel> mAreaModelList = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList1 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList2 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList3 = new ArrayList<>();
    /**
     * Names handed to the picker; cleared and refilled on every open.
     */
    private final ArrayList<String> mTempList = new ArrayList<>();

    private ImageButton mCloseButton;

    private TextView mThemeTitle;

    private RecyclerView mYearRecyclerView;
    private FilterYearRecyclerViewAdapter mFilterYearRecyclerViewAdapter;

    private Button mGroupButton;
    private Button mCategory1Button;
    private Button mCategory2Button;
    private Button mRegion1Button;
    private Button mRegion2Button;
    private Button mRegion3Button;

    private Button mResetButton;
    private Button mApplyButton;

    /**
     * Indexes into the lists above, -1 meaning nothing chosen; the year starts at the first entry,
     * 0.
     */
    private int selectedYear = 0;
    private int selectedGroup = -1;
    private int selectedCategory1 = -1;
    private int selectedCategory2 = -1;
    private int selectedRegion1 = -1;
    private int selectedRegion2 = -1;
    private int selectedRegion3 = -1;

    /**
     * Values derived by setSelectItem from the indexes and returned by apply; -1 and the empty
     * string are their unset values.
     */
    private int groupUid = -1;
    private int categoryUid = -1;
    private String regionCode = "";

    @Override
    public int contentView() {
        return R.layout.activity_mapping_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Must match the request code used in openSelectListActivity; a cancelled picker changes
        // nothing.
        if (requestCode == 11251) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    // Missing extras fall back to 0, which as a type means the group level.
                    int searchType = data.getIntExtra("kr.org.talnelix.SEARCH_TYPE", 0);
                    int position = data.getIntExtra("kr.org.talnelix.SEARCH_POSITION", 0);

                    if (searchType == 0) {
                        selectedGroup = position;
                    } else if (searchType == 1) {
                        // A new parent choice clears the child indexes, since the child list will
                        // be rebuilt from the new parent's code; setSelectItem also resets the
                        // child labels.
                        selectedCategory1 = position;
                        selectedCategory2 = -1;
                    } else if (searchType == 2) {
                        selectedCategory2 = position;
                    } else if (searchType == 3) {
                        selectedRegion1 = position;
                        selectedRegion2 = -1;
                        selectedRegion3 = -1;
                    } else if (searchType == 4) {
                        selectedRegion2 = position;
                        selectedRegion3 = -1;
                    } else if (searchType == 5) {
                        selectedRegion3 = position;
                    }

                    // Resolves the returned position against the list built when the picker
                    // opened, updating the label and the derived uid or code.
                    setSelectItem(searchType);
                }
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller gets a cancelled result and nothing is
     * saved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void initialize() {
        // The screen has its own title and close button, so the inherited toolbar is hidden.
        if(toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        mCloseButton = findViewById(R.id.ib_filter_close_btn);
        mCloseButton.setOnClickListener(view -> finish());

        mThemeTitle = findViewById(R.id.tv_filter_title);

        mYearRecyclerView = findViewById(R.id.rv_filter_theme_year);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mYearRecyclerView.setLayoutManager(linearLayoutManager);

        mGroupButton = findViewById(R.id.btn_filter_group);
        mGroupButton.setOnClickListener(filterButtonClickListener);

        mCategory1Button = findViewById(R.id.btn_filter_category1);
        mCategory1Button.setOnClickListener(filterButtonClickListener);

        mCategory2Button = findViewById(R.id.btn_filter_category2);
        mCategory2Button.setOnClickListener(filterButtonClickListener);

        mRegion1Button = findViewById(R.id.btn_filter_region1);
        mRegion1Button.setOnClickListener(filterButtonClickListener);

        mRegion2Button = findViewById(R.id.btn_filter_region2);
        mRegion2Button.setOnClickListener(filterButtonClickListener);

        mRegion3Button = findViewById(R.id.btn_filter_region3);
        mRegion3Button.setOnClickListener(filterButtonClickListener);

        mResetButton = findViewById(R.id.btn_filter_reset);
        mResetButton.setOnClickListener(resetApplyClickListener);

        mApplyButton = findViewById(R.id.btn_filter_apply);
        mApplyButton.setOnClickListener(resetApplyClickListener);

        // getData must run before refreshRecyclerView, because the adapter is built from
        // mYearList, which getData replaces with the intent's list.
        getData();

        refreshRecyclerView();
    }

    private void getData() {
        nThemeUid = getIntent().getIntExtra("kr.org.talnelix.THEME_UID", 0);
        nCategoryUid = getIntent().getIntExtra("kr.org.talnelix.CATEGORY_UID", 0);
        mYearList = getIntent().getStringArrayListExtra("kr.org.talnelix.YEARS");

        ThemeModel themeModel = AppVariables.getThemeModel(nThemeUid);
        // The title is the theme name with a fixed suffix; it is left unchanged if the theme is
        // unknown.
        if (themeModel != null) {
            mThemeTitle.setText(String.format("%s 상세검색", themeModel.getName()));
        }

        // Restores the previous choice for this theme; the keys carry the theme uid, because the
        // indexes point into this theme's lists. They are only valid if the group, category and
        // region lists come back in the same order as when they were saved.
        selectedYear = SharedPreferencesManager.getInt(this, "SELECTED_YEAR_" + nThemeUid, 0);
        selectedGroup = SharedPreferencesManager.getInt(this, "SELECTED_GROUP_" + nThemeUid, -1);
        selectedCategory1 = SharedPreferencesManager.getInt(this, "SELECTED_CATEGORY1_" + nThemeUid, -1);
        selectedCategory2 = SharedPreferencesManager.getInt(this, "SELECTED_CATEGORY2_" + nThemeUid, -1);
        selectedRegion1 = SharedPreferencesManager.getInt(this, "SELECTED_REGION1_" + nThemeUid, -1);
        selectedRegion2 = SharedPreferencesManager.getInt(this, "SELECTED_REGION2_" + nThemeUid, -1);
        selectedRegion3 = SharedPreferencesManager.getInt(this, "SELECTED_REGION3_" + nThemeUid, -1);

        // Groups depend on the restored year index, so they are loaded only after it is read.
        getGroupData();

        ArrayList<CategoryModel> categoryModelArrayList = AppVariables.getCategoryList(nCategoryUid);
        // A null list leaves mCategoryList empty.
        if (categoryModelArrayList != null) {
            mCategoryList.addAll(categoryModelArrayList);
        }

        // Saved indexes can only be resolved once regions are loaded, so setData runs from
        // onSuccess; on failure or cancel the buttons are not updated and the derived values stay
        // unset.
        dbHelper.getReions(new AppDBCallback<ArrayList<AreaModel>>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<AreaModel> data) {
                mAreaModelList.addAll(data);
                setData();
            }

            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * With a year index, groups come from that year's theme item, so selectedYear 1 with years [a,
     * b] looks up the item for b; if no item matches, the list stays empty after the clear. An
     * index of -1 takes the groups of the whole theme.
     */
    private void getGroupData() {
        mGroupList.clear();
        if (selectedYear != -1) {
            ThemeItemModel themeItemModel = AppVariables.getTheme(nThemeUid, mYearList.get(selectedYear));
            if (themeItemModel != null) {
                mGroupList = AppVariables.getGroupListByThemeItemUid(themeItemModel.getThemeItemUid());
            }
        } else {
            mGroupList = AppVariables.getGroupListByThemeUid(nThemeUid);
        }
    }

    /**
     * Rebuilds only the lists a restored index points into, the same way openSelectListActivity
     * builds them, so each saved position resolves to the same entry. For example, selectedRegion1
     * = 2 takes the third top-level area's code and collects the areas whose parent code equals it
     * as the level-two list.
     */
    private void setData() {
        if (selectedCategory1 != -1) {
            mCategory1List.addAll(mCategoryList);
        }
        if (selectedCategory2 != -1) {
            ArrayList<CategoryModel> categoryItemList = mCategoryList.get(selectedCategory1).getCategorySub();
            mCategory2List.addAll(categoryItemList);
        }

        if (selectedRegion1 != -1) {
            for (int i=0; i<mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }
        }
        if (selectedRegion2 != -1) {
            String code = mAreaModelList1.get(selectedRegion1).getCode();

            for (int i=0; i<mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null) {
                    if (mAreaModelList.get(i).getParentCode().equals(code)) {
                        mAreaModelList2.add(mAreaModelList.get(i));
                    }
                }
            }
        }
        if (selectedRegion3 != -1) {
            String code = mAreaModelList2.get(selectedRegion2).getCode();

            for (int i=0; i<mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null) {
                    if (mAreaModelList.get(i).getParentCode().equals(code)) {
                        mAreaModelList3.add(mAreaModelList.get(i));
                    }
                }
            }
        }

        // Order matters: 1 sets categoryUid from level one and 2 then replaces it with level two
        // if chosen; 3 resets the lower region labels before 4 and 5 fill them, and regionCode
        // ends at the deepest chosen level.
        setSelectItem(0);
        setSelectItem(1);
        setSelectItem(2);
        setSelectItem(3);
        setSelectItem(4);
        setSelectItem(5);

        // The adapter exists only after initialize has called refreshRecyclerView; if regions
        // arrive first this step is skipped.
        if(mFilterYearRecyclerViewAdapter != null) {
            mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);
        }

        refreshRecyclerView();
    }

    /**
     * The item view's tag holds the year index. Changing the year clears every other choice, since
     * the group index would point into the old year's list, and then reloads the groups.
     */
    View.OnClickListener yearItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedYear = (int) view.getTag();

            reset();

            getGroupData();
        }
    };

    /**
     * Each button opens the picker for one level: 0 group, 1 and 2 category levels, 3 to 5 region
     * levels, the same types onActivityResult and setSelectItem handle.
     */
    View.OnClickListener filterButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_filter_group) {
                openSelectListActivity(0);
            } else if (view.getId() == R.id.btn_filter_category1) {
                openSelectListActivity(1);
            } else if (view.getId() == R.id.btn_filter_category2) {
                openSelectListActivity(2);
            } else if (view.getId() == R.id.btn_filter_region1) {
                openSelectListActivity(3);
            } else if (view.getId() == R.id.btn_filter_region2) {
                openSelectListActivity(4);
            } else if (view.getId() == R.id.btn_filter_region3){
                openSelectListActivity(5);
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

    /**
     * Builds the names for one level into mTempList and, for category and region levels, refills
     * the matching model list in the same order, so the returned position indexes it. The current
     * index goes out as SEARCH_INDEX, -1 when nothing is chosen.
     */
    private void openSelectListActivity(int searchType) {
        mTempList.clear();

        Intent intent = new Intent(this, SelectListActivity.class);

        if (searchType == 0) {
            for (int i=0; i<mGroupList.size(); i++) {
                mTempList.add(mGroupList.get(i).getName());
            }

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_group));
            // Only the group picker turns on the search view and order-by options.
            intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", true);
            intent.putExtra("kr.org.talnelix.IS_SEARCH_ORDER_BY", true);
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedGroup);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
        } else if (searchType == 1) {
            // Both category lists are cleared; level two is refilled only when its own picker
            // opens.
            mCategory1List.clear();
            mCategory2List.clear();

            for (int i=0; i<mCategoryList.size(); i++) {
                mTempList.add(mCategoryList.get(i).getName());

                mCategory1List.add(mCategoryList.get(i));
            }

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_category1));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedCategory1);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        } else if (searchType == 2) {
            // A lower level needs its parent chosen first; otherwise a toast is shown and no
            // picker opens.
            if (selectedCategory1 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            } else {
                mCategory2List.clear();

                // Sub-categories of the chosen level-one entry, kept in their stored order.
                ArrayList<CategoryModel> categoryItemList = mCategoryList.get(selectedCategory1).getCategorySub();

                for (int i=0; i<categoryItemList.size(); i++) {
                    mTempList.add(categoryItemList.get(i).getName());
                    mCategory2List.add(categoryItemList.get(i));
                }

                intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_category2));
                intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedCategory2);
                intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
                intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
            }
        } else if (searchType == 3) {
            // Opening the top region picker discards both child lists.
            mAreaModelList1.clear();
            mAreaModelList2.clear();
            mAreaModelList3.clear();

            for (int i=0; i<mAreaModelList.size(); i++) {
                // Top-level areas are those whose parent code is null or empty.
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mTempList.add(mAreaModelList.get(i).getName());

                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }
            // The lower levels' choices go with their emptied lists, even if the picker is cancelled.
            selectedRegion2 = -1;
            selectedRegion3 = -1;
            setSelectItem(4);

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region1));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion1);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        } else if (searchType == 4) {
            if (selectedRegion1 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            } else {
                mAreaModelList2.clear();
                mAreaModelList3.clear();

                // Children are the areas whose parent code equals the chosen level-one area's
                // code.
                String code = mAreaModelList1.get(selectedRegion1).getCode();

                for (int i=0; i<mAreaModelList.size(); i++) {
                    if (mAreaModelList.get(i).getParentCode() != null) {
                        if (mAreaModelList.get(i).getParentCode().equals(code)) {
                            mTempList.add(mAreaModelList.get(i).getName());
                            mAreaModelList2.add(mAreaModelList.get(i));
                        }
                    }
                }

                intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region2));
                intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion2);
                intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
                intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
            }
        } else if (searchType == 5){
            // Level three needs both levels above it chosen.
            if (selectedRegion1 == -1 || selectedRegion2 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            } else {
                mAreaModelList3.clear();

                String code = mAreaModelList2.get(selectedRegion2).getCode();

                for (int i=0; i<mAreaModelList.size(); i++) {
                    if (mAreaModelList.get(i).getParentCode() != null) {
                        if (mAreaModelList.get(i).getParentCode().equals(code)) {
                            mTempList.add(mAreaModelList.get(i).getName());
                            mAreaModelList3.add(mAreaModelList.get(i));
                        }
                    }
                }

                intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region3));
                intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion3);
                intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
                intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
            }
        }

        // onActivityResult reads the type from the result data to decide which index to set.
        intent.putExtra("kr.org.talnelix.SEARCH_TYPE", searchType);
        startActivityForResult(intent, 11251);
    }

    /**
     * The adapter is created once around mYearList and yearItemClickListener; later calls only
     * notify it.
     */
    private void refreshRecyclerView() {
        if (mFilterYearRecyclerViewAdapter == null) {
            mFilterYearRecyclerViewAdapter = new FilterYearRecyclerViewAdapter(this, mYearList, yearItemClickListener);
            mYearRecyclerView.setAdapter(mFilterYearRecyclerViewAdapter);
        }
        mFilterYearRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every choice except the year, restores the placeholder labels and marks the year
     * again in the list. Preferences are untouched until apply, and the model lists stay as they
     * are because each picker rebuilds its own.
     */
    private void reset() {
        selectedGroup = -1;
        groupUid = -1;
        selectedCategory1 = -1;
        selectedCategory2 = -1;
        categoryUid = -1;
        selectedRegion1 = -1;
        selectedRegion2 = -1;
        selectedRegion3 = -1;
        regionCode = "";

        mGroupButton.setText("전체");

        mCategory1Button.setText("대분류");
        mCategory2Button.setText("중분류");

        mRegion1Button.setText("시도");
        mRegion2Button.setText("시군구");
        mRegion3Button.setText("읍면동");

        mFilterYearRecyclerViewAdapter.setSelectedItem(selectedYear);

        refreshRecyclerView();
    }

    /**
     * Saves the raw indexes per theme so getData can restore them, then returns the year index
     * with the derived group uid, category uid and region code. For example, with region1 chosen
     * and region2 cleared, the level-one area's code is returned.
     */
    private void apply() {
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR_" + nThemeUid, selectedYear);
        SharedPreferencesManager.putInt(this, "SELECTED_GROUP_" + nThemeUid, selectedGroup);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY1_" + nThemeUid, selectedCategory1);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY2_" + nThemeUid, selectedCategory2);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION1_" + nThemeUid, selectedRegion1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION2_" + nThemeUid, selectedRegion2);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION3_" + nThemeUid, selectedRegion3);

        Intent intent = new Intent();
        intent.putExtra("kr.org.talnelix.SELECTED_YEAR", selectedYear);
        intent.putExtra("kr.org.talnelix.SELECTED_GROUP_UID", groupUid);
        intent.putExtra("kr.org.talnelix.SELECTED_CATEGORY_UID", categoryUid);
        intent.putExtra("kr.org.talnelix.REGION_CODE", regionCode);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Sets one level's button label from the chosen entry, or a placeholder when none, and updates
     * the derived value. For category and region, an unchosen child falls back to its parent, so
     * category1 = 0 with category2 = -1 leaves categoryUid as the first level-one entry's uid.
     */
    private void setSelectItem(int searchType) {
        if(searchType == 0) {
            if (selectedGroup != -1){
                mGroupButton.setText(mGroupList.get(selectedGroup).getName());
                groupUid = mGroupList.get(selectedGroup).getGroupUid();
            } else {
                groupUid = -1;
                mGroupButton.setText("전체");
            }
        } else if(searchType == 1) {
            if (selectedCategory1 != -1) {
                mCategory1Button.setText(mCategory1List.get(selectedCategory1).getName());
                // A new level-one choice resets the level-two label.
                mCategory2Button.setText("중분류");
                categoryUid = mCategory1List.get(selectedCategory1).getUid();
            } else {
                categoryUid = -1;
                mCategory1Button.setText("대분류");
                mCategory2Button.setText("중분류");
            }
        } else if(searchType == 2) {
            if (selectedCategory2 != -1) {
                mCategory2Button.setText(mCategory2List.get(selectedCategory2).getName());
                categoryUid = mCategory2List.get(selectedCategory2).getUid();
            } else {
                // If level one is also unchosen, categoryUid is left as it was.
                if (selectedCategory1 > -1) {
                    categoryUid = mCategory1List.get(selectedCategory1).getUid();
                }
                mCategory2Button.setText("중분류");
            }
        } else if(searchType == 3) {
            if (selectedRegion1 != -1){
                mRegion1Button.setText(mAreaModelList1.get(selectedRegion1).getName());
                regionCode = mAreaModelList1.get(selectedRegion1).getCode();
            } else {
                regionCode = "";
                mRegion1Button.setText("시도");
            }
            // After any level-one change, levels two and three show placeholders until they are
            // resolved again.
            mRegion2Button.setText("시군구");
            mRegion3Button.setText("읍면동");
        } else if(searchType == 4) {
            if (selectedRegion2 != -1) {
                mRegion2Button.setText(mAreaModelList2.get(selectedRegion2).getName());
                regionCode = mAreaModelList2.get(selectedRegion2).getCode();
            } else {
                if (selectedRegion1 > -1) {
                    regionCode = mAreaModelList1.get(selectedRegion1).getCode();
                }
                mRegion2Button.setText("시군구");
            }
            mRegion3Button.setText("읍면동");
        } else if(searchType == 5) {
            if (selectedRegion3 != -1) {
                mRegion3Button.setText(mAreaModelList3.get(selectedRegion3).getName());
                regionCode = mAreaModelList3.get(selectedRegion3).getCode();
            } else {
                // Without a level-two choice, regionCode is left as it was.
                if (selectedRegion2 > -1) {
                    regionCode = mAreaModelList2.get(selectedRegion2).getCode();
                }
                mRegion3Button.setText("읍면동");
            }
        }
    }
}
