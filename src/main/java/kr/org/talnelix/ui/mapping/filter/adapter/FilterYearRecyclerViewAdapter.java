/*
 * RecyclerView adapter that shows a list of year strings and highlights a single selected row.
 * Each row's layout and text view get the same shared click listener and carry the row position as
 * their tag, so the listener can tell which year was tapped. The caller then passes that position
 * back through setSelectedItem, which redraws every row so only the new one shows as selected.
 */
package kr.org.talnelix.ui.mapping.filter.adapter;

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

public class FilterYearRecyclerViewAdapter extends RecyclerView.Adapter<FilterYearRecyclerViewAdapter.ViewHolder>  {

    private final Context mContext;
    private final ArrayList<String> mYearList;
    /**
     * Index of the highlighted row. It starts at 0, so the first year is selected until
     * setSelectedItem is called.
     */
    private int mSelectedItem;
    private final View.OnClickListener mOnClickListener;

    public FilterYearRecyclerViewAdapter(Context context, ArrayList<String> yearList, View.OnClickListener onClickListener) {

        mSelectedItem = 0;

        mContext = context;
        mYearList = yearList;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mYearList.size();
    }

    public void setSelectedItem(int selectedItem) {

        mSelectedItem = selectedItem;

        // Redraws the whole list because both the old and the new selected rows must change state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (holder.yearText != null)  {

            holder.yearText.setText(mYearList.get(position));
            holder.yearText.setContentDescription(mYearList.get(position));
            // Setting the selected state on both the text and its layout lets each pick its own
            // selected look.
            holder.yearText.setSelected(position == mSelectedItem);
            holder.yearLayout.setSelected(position == mSelectedItem);
        }

        holder.yearLayout.setOnClickListener(mOnClickListener);
        // The position is stored as the tag so the shared listener can read back which row was
        // clicked.
        holder.yearLayout.setTag(position);

        holder.yearText.setOnClickListener(mOnClickListener);
        holder.yearText.setTag(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lf.inflate(R.layout.item_filter_year, parent, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView yearText;
        LinearLayout yearLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            yearLayout = itemView.findViewById(R.id.li_filter_year);
            yearText = itemView.findViewById(R.id.tv_filter_year);
        }
    }
}
