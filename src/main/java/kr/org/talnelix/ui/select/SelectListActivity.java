/*
 * Shows a list of strings passed in the launching intent, optionally sorted and filtered by a
 * search box, and returns the chosen item's index in the list as it was passed in. Three lists are
 * kept: the original order, the display order (possibly sorted), and the filtered rows that the
 * adapter holds and that the query listener refills in place. A click stores the item's
 * display-order index. The close button maps that index back to the original order and returns it
 * together with the echoed search type. The index helpers translate between orders by string
 * equality, so with duplicate strings the first match wins.
 */
package kr.org.talnelix.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.select.adapter.SelectListViewAdapter;

public class SelectListActivity extends BaseActivity {

    private static final String TAG = SelectListActivity.class.getSimpleName();

    private String sSelectTitle;

    /**
     * Echoed back unchanged in the result, so the caller can tell which selection this screen
     * served.
     */
    private int nSearchType = 0;
    /**
     * Incoming selection as an index into the original list; -1 means none.
     */
    private int nSelectedPosition = -1;
    /**
     * Current selection as an index into mItemList (display order); -1 means none.
     */
    private int nSearchPosition = -1;

    private boolean isSearchView = false;
    private boolean isOrderBy = false;

    private SelectListViewAdapter mSelectListAdapter;

    private ArrayList<String> mItemList = new ArrayList<>();
    private final ArrayList<String> mOriginItemList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private final ArrayList<String> mFilteredList = new ArrayList<>();

    private TextView mTitleTextView;
    private TextView mCloseButton;

    private ListView mSelectListView;
    private SearchView mSearchView;

    @Override
    public int contentView() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the row's position in mFilteredList, set by the adapter when the row was
            // built.
            int position = (int) view.getTag();

            mSelectListAdapter.setSelectedItem(position);
            // Kept as an index into the unfiltered mItemList, so that a later query does not move
            // it; it is mapped back to the original list only when the screen closes.
            nSearchPosition = mItemList.indexOf(mFilteredList.get(position));
        }
    };

    // 리스트를 필터링된 값만 출력하기 때문에, 필터링된 값에 대한 실제 인덱스 값이 필요.
    private int getIndex(String item) {
        for (int i = 0; i < mOriginItemList.size(); i++) {
            if (mOriginItemList.get(i).equals(item)) {
                return i;
            }
        }

        return -1;
    }

    // 표시 리스트의 위치에 해당하는 원본 리스트의 위치를 찾는다.
    private int getIndex(int index) {
        String item = mItemList.get(index);

        for (int i = 0; i < mOriginItemList.size(); i++) {
            if (mOriginItemList.get(i).equals(item)) {
                return i;
            }
        }

        return -1;
    }

    // 선택한 값에 대해 위치가 변경되기 때문에, 원본 리스트의 위치로 필터 되지 않은 리스트에서의 위치를 찾는다.
    private int getReverseIndex(int index) {
        String item = mOriginItemList.get(index);

        for (int i = 0; i < mItemList.size(); i++) {
            if (mItemList.get(i).equals(item)) {
                return i;
            }
        }

        return -1;
    }

    private void initialize() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        sSelectTitle = getIntent().getStringExtra("kr.org.talnelix.SEARCH_TITLE");
        isSearchView = getIntent().getBooleanExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        nSearchType = getIntent().getIntExtra("kr.org.talnelix.SEARCH_TYPE", 0);
        // SEARCH_ITEMS must be present, because the list is used directly by addAll below.
        mItemList = getIntent().getStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS");
        isOrderBy = getIntent().getBooleanExtra("kr.org.talnelix.IS_SEARCH_ORDER_BY", false);
        nSelectedPosition = getIntent().getIntExtra("kr.org.talnelix.SEARCH_INDEX", -1);

        // 원본 리스트를 보관함. 필터링시 사용할 위치의 정보를 보유한다.
        mOriginItemList.addAll(mItemList);

        mTitleTextView = findViewById(R.id.tv_select_title);
        mTitleTextView.setText(sSelectTitle);

        // 한글 음절에 대한 order by 처리
        // 한글 음절 순으로 오름차순 정렬
        if (isOrderBy) {
            Collections.sort(mItemList, new Comparator<String>() {
                @Override
                public int compare(String arg0, String arg1) {
                    // String.compareTo orders by UTF-16 code units. Hangul syllables are encoded
                    // in dictionary order, so for them this gives the ascending syllable order.
                    return arg0.compareTo(arg1);
                }
            });
        }

        mFilteredList.addAll(mItemList);

        mCloseButton = findViewById(R.id.tv_select_close);
        mCloseButton.setOnClickListener((v) -> {
            Intent intent = new Intent();

            intent.putExtra("kr.org.talnelix.SEARCH_TYPE", nSearchType);

            // Translated with getIndex so the caller gets the original position, whatever sorting
            // or filtering was shown.
            if (nSearchPosition > -1) {
                intent.putExtra("kr.org.talnelix.SEARCH_POSITION", getIndex(nSearchPosition));
            } else {
                intent.putExtra("kr.org.talnelix.SEARCH_POSITION", -1);
            }

            // RESULT_OK is sent even when nothing was chosen, with position -1.
            setResult(RESULT_OK, intent);

            finish();
        });

        mSelectListView = findViewById(R.id.lv_search_list);

        mSelectListAdapter = new SelectListViewAdapter(this, mFilteredList, itemClickListener);
        mSelectListView.setAdapter(mSelectListAdapter);
        mSelectListAdapter.notifyDataSetChanged();

        // The filter is still empty here, so display-order indexes equal row positions and can be
        // used for both the check mark and the adapter.
        if (nSelectedPosition > -1) {
            mSelectListView.setItemChecked(getReverseIndex(nSelectedPosition), true);
            mSelectListAdapter.setSelectedItem(getReverseIndex(nSelectedPosition));

            nSearchPosition = getReverseIndex(nSelectedPosition);
        }

        mSearchView = findViewById(R.id.sv_search_list);
        mSearchView.onActionViewExpanded();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                hideKeyboard();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mFilteredList.clear();

                if (s == null || s.isEmpty()) {
                    mFilteredList.addAll(mItemList);
                } else {
                    for (int i = 0; i < mItemList.size(); i++) {
                        // The match is a case-sensitive substring test against each display-order
                        // item, so filtered rows keep the sorted order.
                        if (mItemList.get(i).contains(s)) {
                            mFilteredList.add(mItemList.get(i));
                        }
                    }
                }

                // The check mark follows the selected item to its row in the filtered list, or is
                // hidden while the query leaves that item out.
                if (mSelectListAdapter != null) {
                    mSelectListAdapter.setSelectedItem(nSearchPosition > -1 ? mFilteredList.indexOf(mItemList.get(nSearchPosition)) : -1);
                }

                return false;
            }
        });

        mSearchView.clearFocus();

        hideKeyboard();

        // The search box is only shown when the caller asked for it; the list works the same
        // either way.
        mSearchView.setVisibility(isSearchView ? View.VISIBLE : View.GONE);
    }
}
