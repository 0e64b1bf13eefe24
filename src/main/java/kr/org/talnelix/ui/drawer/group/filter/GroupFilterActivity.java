/*
 * Runs a filter screen for groups, with a year chip row, a group type picker and a three-level
 * region picker. Group types load from the API and areas from the local database. Once both loads
 * report in, setData restores the last applied selection from shared preferences. Each filter
 * button opens SelectListActivity with a list of names, and onActivityResult stores the chosen
 * index. Apply saves the indices and returns the year, the group type index and the code of the
 * deepest chosen region level to the caller.
 */
package kr.org.talnelix.ui.drawer.group.filter;

import android.app.Activity;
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
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.GroupTypeModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.drawer.group.adapter.GroupYearRecyclerViewAdapter;
import kr.org.talnelix.ui.select.SelectListActivity;
import kr.org.talnelix.util.data.SharedPreferencesManager;

public class GroupFilterActivity extends BaseActivity {
    private static final String TAG = "GroupFilterActivity";
    private ImageButton mCloseButton;
    private RecyclerView mYearRecyclerView;

    private final ArrayList<Integer> mYearList = new ArrayList<>();
    private final ArrayList<GroupTypeModel> mGroupTypeList = new ArrayList<>();
    /**
     * Holds every area as loaded, with all levels together; the three lists below are rebuilt from
     * it by parent code.
     */
    private final ArrayList<AreaModel> mAreaModelList = new ArrayList<>();
    /**
     * Level 1 areas are those whose parent code is null or empty; level 2 areas are the children
     * of the level 1 choice, and level 3 areas are the children of the level 2 choice.
     */
    private final ArrayList<AreaModel> mAreaModelList1 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList2 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList3 = new ArrayList<>();
    /**
     * Holds the names sent to the picker, in the same order as the level list being built, so the
     * returned position indexes straight into that list.
     */
    private final ArrayList<String> mTempList = new ArrayList<>();

    private GroupYearRecyclerViewAdapter mGroupYearRecyclerViewAdapter;
    /**
     * The region and type selections are indices into their lists, and -1 means nothing is chosen;
     * for the year, 0 means no year.
     */
    private int selectedYear = 0;
    private int selectedType1 = -1;
    private int selectedRegion1 = -1;
    private int selectedRegion2 = -1;
    private int selectedRegion3 = -1;

    /**
     * Holds the code of the deepest region level that has a choice, or an empty string when none
     * is chosen.
     */
    private String regionCode = "";

    private Button mCategory1Button;
    private Button mRegion1Button;
    private Button mRegion2Button;
    private Button mRegion3Button;
    private Button mResetButton;
    private Button mApplyButton;

    /**
     * Counts finished loads (group types and areas, a failed group type load included); when it
     * passes 1, both loads are done and the stored selection can be restored. It is never reset, so
     * setData runs once per activity instance.
     */
    private int nFetched = 0;

    @Override
    public int contentView() {
        return R.layout.activity_group_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one used in openSelectListActivity, and SEARCH_TYPE echoes
        // the type passed there.
        if (requestCode == 11251 && resultCode == RESULT_OK && data != null) {
            int searchType = data.getIntExtra("kr.org.talnelix.SEARCH_TYPE", 0);
            int searchPosition = data.getIntExtra("kr.org.talnelix.SEARCH_POSITION", 0);

            if (searchType == 0) { // selectedType1
                selectedType1 = searchPosition;
            } else if (searchType == 2) { // selectedRegion1
                selectedRegion1 = searchPosition;
                selectedRegion2 = -1;
                selectedRegion3 = -1;
            } else if (searchType == 3) { // selectedRegion2
                selectedRegion2 = searchPosition;
                selectedRegion3 = -1;
            } else if (searchType == 4) { // selectedRegion3
                selectedRegion3 = searchPosition;
            }

            // Updates the button labels and recomputes regionCode for the level that changed.
            setSelectItem(searchType);
        }
    }

    private void initialize() {

        if (toolbar != null) toolbar.setVisibility(View.GONE);

        mCloseButton = findViewById(R.id.ib_group_filter_close_btn);
        mCloseButton.setOnClickListener((v) -> finish());

        mYearRecyclerView = findViewById(R.id.rv_group_filter_year);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mYearRecyclerView.setLayoutManager(horizontalLayoutManager);

        // The adapter is given mYearList itself, so getData can fill it later and a
        // notifyDataSetChanged is enough to show the years.
        mGroupYearRecyclerViewAdapter = new GroupYearRecyclerViewAdapter(this, mYearList, yearChipClickListener);
        mYearRecyclerView.setAdapter(mGroupYearRecyclerViewAdapter);

        mCategory1Button = findViewById(R.id.btn_group_filter_category1);
        mCategory1Button.setOnClickListener(filterButtonClickListener);

        mRegion1Button = findViewById(R.id.btn_group_filter_region1);
        mRegion1Button.setOnClickListener(filterButtonClickListener);

        mRegion2Button = findViewById(R.id.btn_group_filter_region2);
        mRegion2Button.setOnClickListener(filterButtonClickListener);

        mRegion3Button = findViewById(R.id.btn_group_filter_region3);
        mRegion3Button.setOnClickListener(filterButtonClickListener);

        mResetButton = findViewById(R.id.btn_filter_reset);
        mResetButton.setOnClickListener(resetApplyClickListener);

        mApplyButton = findViewById(R.id.btn_filter_apply);
        mApplyButton.setOnClickListener(resetApplyClickListener);

        TextView titleTextView = findViewById(R.id.tv_filter_group_title);
        titleTextView.setText("\ub2e8\uccb4 \uc720\ud615");

        // The years are added at once, so the refresh that follows shows them; the two async loads
        // call setData later.
        getData();
        refreshRecyclerView();
    }


    private void refreshRecyclerView() {
        if (mGroupYearRecyclerViewAdapter != null) mGroupYearRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Region indices are saved so setData can rebuild the level lists next time, but the caller
     * receives only regionCode as the region result.
     */
    private void apply() {
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR", selectedYear);
        SharedPreferencesManager.putInt(this, "SELECTED_GROUP_TYPE1", selectedType1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION1", selectedRegion1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION2", selectedRegion2);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION3", selectedRegion3);

        Intent intent = new Intent();
        intent.putExtra("SELECTED_YEAR", selectedYear);
        intent.putExtra("SELECTED_GROUP_TYPE1", selectedType1);
        intent.putExtra("REGION_CODE", regionCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Clears the selection on screen only; nothing is saved until Apply is pressed.
     */
    private void reset() {

        selectedYear = 0;
        selectedType1 = -1;
        selectedRegion1 = -1;
        selectedRegion2 = -1;
        selectedRegion3 = -1;
        regionCode = "";

        mCategory1Button.setText("\uc804\uccb4");
        mRegion1Button.setText("\uc2dc\ub3c4");
        mRegion2Button.setText("\uc2dc\uad70\uad6c");
        mRegion3Button.setText("\uc74d\uba74\ub3d9");

        mGroupYearRecyclerViewAdapter.setSelectedItem(selectedYear);

        refreshRecyclerView();
    }

    private void getData() {
        mYearList.addAll(AppVariables.getYears());

        getGroupType();
        getArea();
    }

    private void getGroupType() {
        apiHelper.getGroupTypes(new AppApiCallback<ArrayList<GroupTypeModel>>() {
            @Override
            public void onTimestamp(long timestamp) {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<GroupTypeModel> groupTypeModels) {
                // The callbacks may arrive in either order, so whichever load finishes second
                // triggers setData.
                mGroupTypeList.addAll(groupTypeModels);

                // restore the saved selection once both lists are loaded
                nFetched++;
                if (nFetched > 1) {
                    setData();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                showToast("\ub370\uc774\ud130\ub97c \ubd88\ub7ec\uc624\ub294\ub370 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");

                // The saved selection is still restored, so Apply does not overwrite it with defaults.
                nFetched++;
                if (nFetched > 1) {
                    setData();
                }
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    private void getArea() {
        dbHelper.getReions(new AppDBCallback<ArrayList<AreaModel>>() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<AreaModel> areaModels) {
                mAreaModelList.addAll(areaModels);

                // restore the saved selection once both lists are loaded
                nFetched++;
                if (nFetched > 1) {
                    setData();
                }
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
     * The saved values are indices, so the level lists must be rebuilt in order before the labels
     * are set: level 2 needs the level 1 list, and level 3 needs the level 2 list. The indices
     * point to the right areas only when the area list keeps the same order it had when they were
     * saved.
     */
    private void setData() {
        selectedYear = SharedPreferencesManager.getInt(this, "SELECTED_YEAR", 0);
        selectedType1 = SharedPreferencesManager.getInt(this, "SELECTED_GROUP_TYPE1", -1);
        selectedRegion1 = SharedPreferencesManager.getInt(this, "SELECTED_REGION1", -1);
        selectedRegion2 = SharedPreferencesManager.getInt(this, "SELECTED_REGION2", -1);
        selectedRegion3 = SharedPreferencesManager.getInt(this, "SELECTED_REGION3", -1);

        if (selectedType1 != -1) {
            setSelectItem(0);
        }

        if (selectedRegion1 != -1) {
            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }
        }

        if (selectedRegion2 != -1) {
            String parentCode = mAreaModelList1.get(selectedRegion1).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(parentCode)) {
                    mAreaModelList2.add(mAreaModelList.get(i));
                }
            }
        }

        if (selectedRegion3 != -1) {
            String parentCode = mAreaModelList2.get(selectedRegion2).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(parentCode)) {
                    mAreaModelList3.add(mAreaModelList.get(i));
                }
            }
        }

        // The calls run in order 2, 3, 4, so each call resets the lower labels before the next
        // call fills them, and regionCode ends at the deepest chosen level. For example, with
        // region1 = 0 and region2 = -1, type 2 sets regionCode to the code of the first level 1
        // area, and types 3 and 4 leave it unchanged.
        setSelectItem(2);
        setSelectItem(3);
        setSelectItem(4);

        if (mGroupYearRecyclerViewAdapter != null) mGroupYearRecyclerViewAdapter.setSelectedItem(selectedYear);

        refreshRecyclerView();
    }

    View.OnClickListener yearChipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The year adapter stores the year value as the chip's tag.
            selectedYear = (int) view.getTag();
            mGroupYearRecyclerViewAdapter.setSelectedItem(selectedYear);
            refreshRecyclerView();
        }
    };

    private void openSelectListActivity(int type) {
        // The list is reused on every call, so it is cleared first to keep names from an earlier
        // picker out of this one.
        mTempList.clear();

        Intent intent = new Intent(this, SelectListActivity.class);

        if (type == 0) {
            for (int i = 0; i < mGroupTypeList.size(); i++) {
                mTempList.add(mGroupTypeList.get(i).getCodeName());
            }

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_group_type));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedType1);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
        } else if (type == 2) {
            // Lower levels are cleared as well, since their contents depend on the level 1 choice
            // that is about to change; their choices go with them, even if the picker is cancelled.
            mAreaModelList1.clear();
            mAreaModelList2.clear();
            mAreaModelList3.clear();
            selectedRegion2 = -1;
            selectedRegion3 = -1;
            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }
            // The labels and regionCode are updated now so they no longer show the cleared lower
            // levels.
            setSelectItem(2);

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region1));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion1);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
        } else if (type == 3) {
            // The level 2 list cannot be built without a level 1 choice, because its parent code
            // comes from that choice.
            if (selectedRegion1 == -1) {
                showToast("\uc0c1\uc704 \uc720\ud615\uc744 \uba3c\uc800 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                return;
            }

            mAreaModelList2.clear();
            mAreaModelList3.clear();

            // For example, if the level 1 choice has code X, only areas whose parent code equals X
            // are added to the level 2 list.
            String parentCode = mAreaModelList1.get(selectedRegion1).getCode();
            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(parentCode)) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList2.add(mAreaModelList.get(i));
                }
            }

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region2));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion2);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
        } else if (type == 4) {
            if (selectedRegion1 == -1 || selectedRegion2 == -1) {
                showToast("\uc0c1\uc704 \uc720\ud615\uc744 \uba3c\uc800 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                return;
            }

            // Only level 3 is rebuilt here; the level 2 list still matches selectedRegion2.
            mAreaModelList3.clear();

            String parentCode = mAreaModelList2.get(selectedRegion2).getCode();
            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(parentCode)) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList3.add(mAreaModelList.get(i));
                }
            }

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region3));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion3);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
        }
        // The picker returns SEARCH_TYPE unchanged, so onActivityResult can tell which selection
        // to update.
        intent.putExtra("kr.org.talnelix.SEARCH_TYPE", type);
        intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        startActivityForResult(intent, 11251);
    }

    /**
     * Show the selected item on the filter buttons and update the region code
     *
     * @param type : 0 for the group type, 2 to 4 for the region levels
     */
    private void setSelectItem(int type) {
        // Type values match the SEARCH_TYPE codes used in openSelectListActivity and
        // onActivityResult.
        if (type == 0) {
            if (selectedType1 != -1) {
                // While the group types are still loading, the label is left unchanged.
                if (mGroupTypeList != null && mGroupTypeList.size() > 0) {
                    mCategory1Button.setText(mGroupTypeList.get(selectedType1).getCodeName());
                }
            } else {
                mCategory1Button.setText("\uc804\uccb4");
            }
        } else if (type == 2) {
            if (selectedRegion1 != -1) {
                mRegion1Button.setText(mAreaModelList1.get(selectedRegion1).getName());
                regionCode = mAreaModelList1.get(selectedRegion1).getCode();
            } else {
                regionCode = "";
                mRegion1Button.setText("\uc2dc\ub3c4");
            }

            mRegion2Button.setText("\uc2dc\uad70\uad6c");
            mRegion3Button.setText("\uc74d\uba74\ub3d9");
        } else if (type == 3) {
            if (selectedRegion2 != -1) {
                mRegion2Button.setText(mAreaModelList2.get(selectedRegion2).getName());
                regionCode = mAreaModelList2.get(selectedRegion2).getCode();
            } else {
                // With no level 2 choice, regionCode falls back to the level 1 code, so clearing a
                // lower level widens the region filter to its parent.
                if (selectedRegion1 != -1) {
                    regionCode = mAreaModelList1.get(selectedRegion1).getCode();
                }
                mRegion2Button.setText("\uc2dc\uad70\uad6c");
            }

            mRegion3Button.setText("\uc74d\uba74\ub3d9");
        } else if (type == 4) {
            if (selectedRegion3 != -1) {
                mRegion3Button.setText(mAreaModelList3.get(selectedRegion3).getName());
                regionCode = mAreaModelList3.get(selectedRegion3).getCode();
            } else {
                // With no level 3 choice, regionCode falls back to the level 2 code. When level 2
                // is also empty, the value set by the type 2 or type 3 call is kept.
                if (selectedRegion2 != -1) {
                    regionCode = mAreaModelList2.get(selectedRegion2).getCode();
                }
                mRegion3Button.setText("\uc74d\uba74\ub3d9");
            }
        }
    }

    /**
     * The button id decides the picker type, so 0 opens the group types and 2 to 4 open region
     * levels 1 to 3.
     */
    OnSingleClickListener filterButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v.getId() == R.id.btn_group_filter_category1) {
                openSelectListActivity(0);
            } else if (v.getId() == R.id.btn_group_filter_region1) {
                openSelectListActivity(2);
            } else if (v.getId() == R.id.btn_group_filter_region2) {
                openSelectListActivity(3);
            } else if (v.getId() == R.id.btn_group_filter_region3) {
                openSelectListActivity(4);
            }
        }
    };

    View.OnClickListener resetApplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reset and Apply share this listener and are told apart by view id.
            if (v.getId() == R.id.btn_filter_reset) {
                reset();
            } else if (v.getId() == R.id.btn_filter_apply) {
                apply();
            }
        }
    };
}
