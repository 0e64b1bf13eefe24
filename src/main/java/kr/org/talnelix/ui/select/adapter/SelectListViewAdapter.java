/*
 * Supplies list rows for the selection screen from a string list it stores by reference, so
 * changes made to that list by its owner appear after the next refresh. Each row is tagged with
 * its position and wired to the caller's click listener. The row whose position equals the
 * selected index shows a check image.
 */
package kr.org.talnelix.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.org.talnelix.R;
import kr.org.talnelix.util.LogManager;

public class SelectListViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<String> mArrayList;
    private final View.OnClickListener mOnClickListener;

    /**
     * Row position in the current list that shows the check image; -1, or any value outside the
     * list, shows none.
     */
    private int mSelectedItem = -1;

    public SelectListViewAdapter(Context context, ArrayList<String> itemList, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mArrayList = itemList;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so the tag and
        // listener are always set on a fresh view.
        final View view = layoutInflater.inflate(R.layout.item_select_list, parent, false);

        // The click listener reads this tag to learn which row in the current list was tapped.
        view.setTag(position);
        view.setOnClickListener(mOnClickListener);

        final String item = mArrayList.get(position);

        final TextView textView = view.findViewById(R.id.tv_select);
        final ImageView imageView = view.findViewById(R.id.iv_select);

        textView.setText(item);
        // The check image's accessibility description is the item text followed by a fixed suffix.
        imageView.setContentDescription(item + "를 선택");
        imageView.setVisibility(position != mSelectedItem ? View.GONE : View.VISIBLE);

        return view;
    }

    public void setSelectedItem(int position) {
        this.mSelectedItem = position;

        LogManager.debug("--> selectedItem: " + mSelectedItem);

        // Redraws all rows, so the check image moves to the new position at once.
        notifyDataSetChanged();
    }
}
