/*
 * Shows a list of year strings as selectable rows and marks exactly one position as selected. That
 * position starts at 0. Each row's layout and text send clicks to one shared listener and carry
 * the row position as their tag. The caller turns a click into a call to setSelectedItem, which
 * redraws every row so that the highlight moves.
 */
package kr.org.talnelix.ui.main.adapter;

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

public class MainYearRecyclerViewAdapter extends RecyclerView.Adapter<MainYearRecyclerViewAdapter.ViewHolder>
{
    private static final String TAG = MainYearRecyclerViewAdapter.class.getSimpleName();
    private final Context mContext;
    private final ArrayList<String> mYear;
    private final View.OnClickListener mOnClickListener;
    /**
     * The selected position is compared with each bound position. If it is out of range, no row
     * shows as selected.
     */
    private int mSelectedItem = 0;

    public MainYearRecyclerViewAdapter(Context context, ArrayList<String> year, View.OnClickListener onClickListener)
    {
        this.mContext = context;
        this.mYear = year;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount()
    {
        return mYear.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which clears the old highlight and sets the
     * new one in a single pass.
     */
    public void setSelectedItem(int index)
    {
        mSelectedItem = index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MainYearRecyclerViewAdapter.ViewHolder holder, int i)
    {
        if (holder.yearText != null)
        {
            holder.yearText.setText(mYear.get(i));
            holder.yearText.setContentDescription(mYear.get(i));
            // Both the layout and the text get the selected state, so a selector on either one can
            // style the chosen year.
            holder.yearLayout.setSelected(i == mSelectedItem);
            holder.yearLayout.setContentDescription(mYear.get(i));

            holder.yearText.setSelected(i == mSelectedItem);
        }

        holder.yearLayout.setOnClickListener(mOnClickListener);
        // The tag holds the position, so the shared listener can find which year was tapped.
        holder.yearLayout.setTag(i);

        holder.yearText.setOnClickListener(mOnClickListener);
        holder.yearText.setTag(i);

    }

    @NonNull
    @Override
    public MainYearRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_main_year, viewGroup, false);

        return new MainYearRecyclerViewAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout yearLayout;
        TextView yearText;

        ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            yearLayout = itemView.findViewById(R.id.li_main_year);
            yearText = itemView.findViewById(R.id.tv_main_year);
        }
    }
}
