/*
 * Fills a list with one row per string of a menu array, showing each string in the row's name
 * text. Every row gets the same click listener and carries its position as the view tag, so the
 * listener can tell which entry was tapped.
 */
package kr.org.talnelix.ui.drawer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kr.org.talnelix.R;

public class MenuListAdapter extends BaseAdapter {

    private final String[] mMenuArr;
    /**
     * Stays null when the one-argument constructor is used, and then rows get no click handler.
     */
    private View.OnClickListener mOnClickListener;

    public MenuListAdapter(String[] menuArr) {
        this.mMenuArr = menuArr;
    }

    public MenuListAdapter(String[] menuArr, View.OnClickListener onClickListener) {
        this.mMenuArr = menuArr;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mMenuArr.length;
    }

    @Override
    public Object getItem(int position) {
        return mMenuArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_menu_list, parent, false);
        }

        // Set on every bind, not only on inflate, because a recycled row must report the position
        // it now shows.
        convertView.setTag(position);
        convertView.setOnClickListener(mOnClickListener);

        String name = mMenuArr[position];
        TextView menuNameTv = convertView.findViewById(R.id.tv_menu_name);
        menuNameTv.setText(name);
        menuNameTv.setContentDescription("메뉴명");
        return convertView;
    }
}
