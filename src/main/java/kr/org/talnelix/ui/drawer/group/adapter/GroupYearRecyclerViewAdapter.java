/*
 * Lists years as selectable items and marks the one at mSelectedItem as selected on both its
 * layout and its text. Taps on either view go to one shared listener, which reads the item's
 * position from the view tag and can pass it back through setSelectedItem to move the highlight.
 */
package kr.org.talnelix.ui.drawer.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.org.talnelix.R;

public class GroupYearRecyclerViewAdapter extends RecyclerView.Adapter<GroupYearRecyclerViewAdapter.ViewHolder> {

    private final View.OnClickListener mOnClickListener;

    private final ArrayList<Integer> mYearList;
    private final Context mContext;

    /**
     * An index into mYearList, not a year; starts at the first entry.
     */
    private int mSelectedItem = 0;

    public GroupYearRecyclerViewAdapter(Context context, ArrayList<Integer> yearList, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mYearList = yearList;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mYearList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout yearLayout;
        TextView yearText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            yearLayout = itemView.findViewById(R.id.li_main_year);
            yearText = itemView.findViewById(R.id.tv_main_year);
        }
    }

    /**
     * Rebinds every item, since both the old and the new selection must redraw.
     */
    public void setSelectedItem(int pos) {
        this.mSelectedItem = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder.yearText != null) {
            holder.yearText.setText(String.valueOf(mYearList.get(position)));
            holder.yearText.setContentDescription(String.valueOf(mYearList.get(position)));
            // Set on every bind so a recycled holder drops a highlight left from its previous
            // position.
            holder.yearText.setSelected(position == mSelectedItem);
            holder.yearLayout.setSelected(position == mSelectedItem);
            holder.yearLayout.setContentDescription(String.valueOf(mYearList.get(position)));
        }

        // Both views get the listener and the tag, so the position arrives whichever one takes the
        // touch.
        holder.yearLayout.setOnClickListener(mOnClickListener);
        holder.yearLayout.setTag(position);
        holder.yearText.setOnClickListener(mOnClickListener);
        holder.yearText.setTag(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_main_year, parent, false);
        return new ViewHolder(view);
    }
}
