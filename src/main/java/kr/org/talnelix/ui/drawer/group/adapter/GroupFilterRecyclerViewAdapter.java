/*
 * Renders a horizontal row of filter labels from a string array. Each of the three placeholder
 * labels is drawn in the unpressed colour with normal weight, and any other label, taken as a
 * chosen value, is drawn in the pressed colour and bold.
 */
package kr.org.talnelix.ui.drawer.group.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kr.org.talnelix.R;

public class GroupFilterRecyclerViewAdapter extends RecyclerView.Adapter<GroupFilterRecyclerViewAdapter.GroupFilterViewHolder> {

    /**
     * Shared by reference with the caller, which rewrites its entries and then calls
     * notifyDataSetChanged to show the new labels.
     */
    private final String[] mItemArr;
    private final Context mContext;

    public GroupFilterRecyclerViewAdapter(Context context, String[] itemArr) {
        this.mContext = context;
        this.mItemArr = itemArr;
    }

    @Override
    public int getItemCount() {
        return mItemArr.length;
    }

    static class GroupFilterViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemTextView;

        private GroupFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.tv_group_filter_item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GroupFilterViewHolder holder, int position) {
        String str = mItemArr[position];
        holder.itemTextView.setText(str);
        holder.itemTextView.setContentDescription("현재 항목 내용");
        // Style is set on both branches because a recycled holder may still carry the style of
        // another label. A chosen value whose text equals a placeholder is drawn as unset.
        if (str.equals("연도") || str.equals("단체 유형") || str.equals("지역")) {
            holder.itemTextView.setTextColor(mContext.getResources().getColor(R.color.color_unpressed));
            holder.itemTextView.setTypeface(Typeface.DEFAULT);
        } else {
            holder.itemTextView.setText(str);
            holder.itemTextView.setTextColor(mContext.getResources().getColor(R.color.color_pressed));
            holder.itemTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @NonNull
    @Override
    public GroupFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_group_filter, parent, false);
        return new GroupFilterViewHolder(view);

    }
}
