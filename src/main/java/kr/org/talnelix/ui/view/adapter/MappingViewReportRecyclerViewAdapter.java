/*
 * Lists report reasons as selectable rows for a dialog, with at most one row marked as selected.
 * Each row's layout is tagged with its position and wired to the caller's listener.
 * setSelectedItem stores the chosen position and rebinds every row, and binding marks only the row
 * whose position equals it.
 */
package kr.org.talnelix.ui.view.adapter;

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
import kr.org.talnelix.model.ReportTypeModel;

public class MappingViewReportRecyclerViewAdapter extends RecyclerView.Adapter<MappingViewReportRecyclerViewAdapter.ViewHolder>
{
	private final Context mContext;
	private final ArrayList<ReportTypeModel> mReportTypeModelList;
	private final View.OnClickListener mOnClickListener;
	/**
	 * -1 means no reason is selected, since no row position can match it.
	 */
	private int mSelectedItem = -1;
	
	static class ViewHolder extends RecyclerView.ViewHolder
	{
		LinearLayout reportLayout;
		LinearLayout reportIconLayout;
		TextView reportTextView;
		
		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			
			reportLayout = itemView.findViewById(R.id.layout_view_dialog_report);
			reportIconLayout = itemView.findViewById(R.id.iv_dialog_report);
			reportTextView = itemView.findViewById(R.id.tv_dialog_report);
		}
	}
	
	public MappingViewReportRecyclerViewAdapter(Context context, ArrayList<ReportTypeModel> reportTypeModelList, View.OnClickListener onClickListener)
	{
		mContext = context;
		mReportTypeModelList = reportTypeModelList;
		mOnClickListener = onClickListener;
	}
	
	@Override
	public int getItemCount()
	{
		return mReportTypeModelList.size();
	}
	
	public void setSelectedItem(int position)
	{
		mSelectedItem = position;
		// A full rebind is used so that the previously selected row is cleared as well as the new
		// one marked.
		notifyDataSetChanged();
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		ReportTypeModel reportTypeModel = mReportTypeModelList.get(position);
		holder.reportLayout.setOnClickListener(mOnClickListener);
		// The tag gives the shared listener the index of the tapped reason in the list.
		holder.reportLayout.setTag(position);
		holder.reportTextView.setText(reportTypeModel.getName());
		holder.reportTextView.setContentDescription(reportTypeModel.getName());
		
		// The icon view is found by id and is null if the inflated layout lacks that id, so
		// selection is applied only when it exists.
		if(holder.reportIconLayout != null)
			holder.reportIconLayout.setSelected(position == mSelectedItem);
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.item_dialog_comment, parent, false);
		return new ViewHolder(v);
	}
}
