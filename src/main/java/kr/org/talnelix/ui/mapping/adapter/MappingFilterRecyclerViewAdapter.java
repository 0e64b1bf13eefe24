/*
 * Shows a list of filter strings as text rows whose style depends on the string. The five category
 * header labels tested in onBindViewHolder are drawn in the unpressed color with the normal
 * typeface. Every other entry, including the detail-button string from resources, is drawn bold in
 * the pressed color. A click listener, when supplied through the second constructor, is shared by
 * all rows, so it must work out which row was tapped from the clicked view itself.
 */
package kr.org.talnelix.ui.mapping.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.org.talnelix.R;

public class MappingFilterRecyclerViewAdapter extends RecyclerView.Adapter<MappingFilterRecyclerViewAdapter.ViewHolder> {

    private final ArrayList<String> mItemArr;
    private final Context mContext;
    /**
     * Stays null when the two-argument constructor is used, which leaves the rows without click
     * handling.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * 조회 방법 선택 Adapter
     */
    public MappingFilterRecyclerViewAdapter(Context context, ArrayList<String> itemArr) {

        this.mContext = context;
        this.mItemArr = itemArr;
    }

    /**
     * 조회 방법 선택 Adapter < 항목 선택 이벤트 리스너 >
     */
    public MappingFilterRecyclerViewAdapter(Context context, ArrayList<String> itemArr, View.OnClickListener onClickListener) {

        this.mContext = context;
        this.mItemArr = itemArr;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mItemArr.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = mItemArr.get(position);

        // A null entry returns before any view is touched, so the recycled holder keeps the text
        // and style it was last bound to.
        if (null == item) return;

        // Matching uses exact string equality, so a header is recognised only when the list entry
        // has exactly the same text.
        if (item.equals("테마") || item.equals("연도") || item.equals("소속단체") || item.equals("안전정보분야") || item.equals("지역")) {

            holder.item.setText(item);
            holder.item.setTextColor(mContext.getResources().getColor(R.color.color_unpressed));
            holder.item.setTypeface(Typeface.DEFAULT);

        } else {

            // 자세히 버튼
            if (item.equals(mContext.getResources().getString(R.string.str_mapping_filter_description))) {

                holder.item.setText(item);
                holder.item.setTextColor(mContext.getResources().getColor(R.color.color_pressed));
                holder.item.setTypeface(Typeface.DEFAULT_BOLD);

            } else {

                holder.item.setText(item);
                holder.item.setTextColor(mContext.getResources().getColor(R.color.color_pressed));
                holder.item.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        // The description is read back from the view, so the spoken text always matches the
        // displayed text.
        holder.item.setContentDescription(holder.item.getText());

        // The listener field never changes after construction, so either every holder gets the
        // listener or none does.
        if (null != mOnClickListener) {

            holder.item.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_mapping_filter, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.tv_mapping_filter_item);
        }
    }
}
