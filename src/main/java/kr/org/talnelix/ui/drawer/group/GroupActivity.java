/*
 * Shows a searchable, filterable list of groups. On creation the views are bound and group types
 * are fetched; once they arrive, the list is filled with the first year's groups, with no other
 * filter. The filter screen returns a year index, a group-type index and an area code, which
 * setFilteredData turns into a name-sorted mFilteredList and into the labels of the top filter
 * bar. Typing in the search box narrows mFilteredList into mSearchedList, the list the row adapter
 * holds by reference. Tapping a row opens the group's detail screen by its index in
 * mGroupModelList.
 */
package kr.org.talnelix.ui.drawer.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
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
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.GroupTypeModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.drawer.group.adapter.GroupFilterRecyclerViewAdapter;
import kr.org.talnelix.ui.drawer.group.adapter.GroupListViewAdapter;
import kr.org.talnelix.ui.drawer.group.filter.GroupFilterActivity;
import kr.org.talnelix.ui.drawer.group.view.GroupViewActivity;

public class GroupActivity extends BaseActivity {

    private final static String TAG = "GroupActivity";

    /**
     * Placeholder labels, one per filter chip, in year, type, area order. The filter adapter holds
     * this same array, so refreshFilter overwrites it in place rather than replacing it.
     */
    private final String[] mFilterArr = {"연도", "단체 유형", "지역"};

    private SearchView mSearchView;
    private ImageButton mFilterButton;
    private ListView mGroupListView;
    private GroupListViewAdapter mGroupListViewAdapter;
    private RecyclerView mGroupFilterRecyclerView;
    private GroupFilterRecyclerViewAdapter mGroupFilterRecyclerViewAdapter;

    private RequestManager mRequestManager;

    /**
     * Snapshot of the app-wide group list, taken in getData; detail screens are opened by an index
     * into this list.
     */
    private final ArrayList<GroupModel> mGroupModelList = new ArrayList<>();
    private final ArrayList<GroupModel> mFilteredList = new ArrayList<>();
    /**
     * What the list view shows: the adapter keeps this exact list, so it is cleared and refilled
     * but never reassigned.
     */
    private final ArrayList<GroupModel> mSearchedList = new ArrayList<>();
    private final ArrayList<Integer> mYearList = new ArrayList<>();

    /**
     * The row tag is the position in mSearchedList, which differs from the position in
     * mGroupModelList once filtering or sorting applies. The group uid is therefore matched
     * against mGroupModelList to find the index passed on, and if no uid matches, the search
     * position is sent unchanged.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Integer groupUid = mSearchedList.get(position).getGroupUid();
            int groupArrPosition = position;
            for (int i = 0; i < mGroupModelList.size(); i++) {
                if (mGroupModelList.get(i).getGroupUid().equals(groupUid)) {
                    groupArrPosition = i;
                    break;
                }
            }
            Intent intent = new Intent(GroupActivity.this, GroupViewActivity.class);
            intent.putExtra("GROUP", groupArrPosition);
            startActivity(intent);
        }
    };

    @Override
    public int contentView() {
        return R.layout.activity_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void getData() {
        mYearList.addAll(AppVariables.getYears());
        mGroupModelList.addAll(AppVariables.mGroupModelList);
        // The list is first filled only when the group types load; on failure a toast is shown and
        // the list stays empty.
        apiHelper.getGroupTypes(new AppApiCallback<ArrayList<GroupTypeModel>>() {
            @Override
            public void onSuccess(ArrayList<GroupTypeModel> result) {
                AppVariables.mGroupTypeModelList = result;
                // Year index 0, type -1 and an empty area code mean the first year with no type or
                // area filter.
                setFilteredData(0, -1, "");
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("데이터를 불러오는데 실패하였습니다.");
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onTimestamp(long timestamp) {
            }
        });
    }

    private void initialize() {
        if (toolbar != null)
            setTitleView(true, "단체 리스트", false, false, false);

        mRequestManager = Glide.with(this);

        mFilterButton = findViewById(R.id.ib_group_search_btn);
        mFilterButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(GroupActivity.this, GroupFilterActivity.class);
                // This request code must match the one checked in onActivityResult.
                startActivityForResult(intent, 11301);
            }
        });

        mGroupFilterRecyclerView = findViewById(R.id.rv_group_top_filter);
        mGroupFilterRecyclerViewAdapter = new GroupFilterRecyclerViewAdapter(this, mFilterArr);
        mGroupFilterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mGroupFilterRecyclerView.setAdapter(mGroupFilterRecyclerViewAdapter);

        mSearchView = findViewById(R.id.sv_group);
        // Expanded at once and then unfocused below, so the search field starts open without
        // raising the keyboard.
        mSearchView.onActionViewExpanded();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                hideKeyboard();
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                mSearchedList.clear();
                if (s != null && !s.isEmpty()) {
                    for (int i = 0; i < mFilteredList.size(); i++) {
                        if (mFilteredList.get(i).getName().contains(s)) {
                            mSearchedList.add(mFilteredList.get(i));
                        }
                    }
                } else {
                    mSearchedList.addAll(mFilteredList);
                }
                refreshListView();
                return false;
            }
        });

        mSearchView.clearFocus();
        hideKeyboard();

        mGroupListView = findViewById(R.id.lv_group_list);
        // Bound to the still-empty mSearchedList; later changes to that list show up through
        // notifyDataSetChanged.
        mGroupListViewAdapter = new GroupListViewAdapter(this, mRequestManager, mSearchedList, itemClickListener);
        mGroupListView.setDivider(null);
        mGroupListView.setAdapter(mGroupListViewAdapter);
        mGroupListViewAdapter.notifyDataSetChanged();

        getData();
    }

    /**
     * Copies the given labels over the first slots of mFilterArr, so callers pass at most three.
     */
    private void refreshFilter(String ... filterArr) {
        System.arraycopy(filterArr, 0, mFilterArr, 0, filterArr.length);
        if (mGroupFilterRecyclerViewAdapter != null) {
            mGroupFilterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void refreshListView() {
        if (mGroupListViewAdapter != null) {
            mGroupListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A groupType of -1 skips the type filter and an empty code skips the area filter;
     * yearPosition indexes mYearList.
     */
    private void setFilteredData(int yearPosition, int groupType, String code) {
        mFilteredList.clear();
        mSearchedList.clear();
        String year = String.format(Locale.KOREAN, "%d", mYearList.get(yearPosition));
        mFilteredList.addAll(AppVariables.getGroupList(mYearList.get(yearPosition)));
        Integer groupTypeKey = -1;
        String groupTypeName = "단체 유형";
        if (groupType != -1 && AppVariables.mGroupTypeModelList != null) {
            groupTypeKey = AppVariables.mGroupTypeModelList.get(groupType).getKey();
            groupTypeName = AppVariables.mGroupTypeModelList.get(groupType).getCodeName();
        }
        // Walks backward so a removal never shifts an element not yet checked. A group is dropped
        // if its type differs from the chosen key; otherwise it is dropped if an area code is
        // given and differs from the group's.
        for (int i = mFilteredList.size() - 1; i >= 0; i--) {
            if (groupType != -1 && !mFilteredList.get(i).getType().equals(groupTypeKey)) {
                mFilteredList.remove(i);
            } else {
                if (!code.equals("")) {
                    if (!code.equals(mFilteredList.get(i).getAreaCode())) {
                        mFilteredList.remove(i);
                    }
                }
            }
        }
        // The area label defaults to the placeholder and becomes the full name of the first area
        // whose code matches.
        String addr = "지역";
        if (!code.equals("")) {
            for (int i = 0; i < AppVariables.mAreaModelList.size(); i++) {
                if (AppVariables.mAreaModelList.get(i).getCode().equals(code)) {
                    addr = AppVariables.mAreaModelList.get(i).getFullName();
                    break;
                }
            }
        }

        Collections.sort(mFilteredList, new Comparator<GroupModel>() {
            @Override
            public int compare(GroupModel g1, GroupModel g2) {
                // String.compareTo orders by UTF-16 code units, so the sort is case-sensitive and
                // not locale-aware.
                return g1.getName().compareTo(g2.getName());
            }
        });

        mSearchedList.addAll(mFilteredList);
        refreshListView();
        // Labels still equal to a placeholder keep the unpressed style in the filter bar, because
        // that adapter styles items by matching these exact strings.
        refreshFilter(year, groupTypeName, addr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11301 && resultCode == RESULT_OK) {
            if (data != null) {
                int yearPosition = data.getIntExtra("SELECTED_YEAR", 0);
                // A missing type extra falls back to 0, which selects the first group type rather
                // than no type filter.
                int groupType = data.getIntExtra("SELECTED_GROUP_TYPE1", 0);
                String code = data.getStringExtra("REGION_CODE");

                setFilteredData(yearPosition, groupType, code);
            }
        }
    }
}
