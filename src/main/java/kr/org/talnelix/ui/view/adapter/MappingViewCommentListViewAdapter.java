/*
 * Renders each comment of a shared list into a freshly inflated row for a ListView, filling in the
 * writer, contents, date, report badge, delete label and a profile picture. Rows are never reused:
 * getView inflates a new item_view_comment layout on every call, so the asynchronous profile load
 * writes into a view that belongs only to that row. The list passed to the constructor is held by
 * reference, so the caller's later changes show up the next time the ListView calls getView.
 */
package kr.org.talnelix.ui.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.CommentModel;
import kr.org.talnelix.util.data.StringManager;

public class MappingViewCommentListViewAdapter extends BaseAdapter
{
	private final Context mContext;
	private final ArrayList<CommentModel> mCommentList;
	private final View.OnClickListener mOnClickListener;
	private final RequestManager mRequestManager;
	
	/**
	 * All four arguments are stored as given; the list and listener are shared with the caller
	 * rather than copied.
	 */
	public MappingViewCommentListViewAdapter(Context context, ArrayList<CommentModel> list, View.OnClickListener listener, RequestManager requestManager)
	{
		mContext = context;
		mCommentList = list;
		mOnClickListener = listener;
		mRequestManager = requestManager;
	}
	
	@Override
	public int getCount()
	{
		return mCommentList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return mCommentList.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id stays tied to a comment only while the list
		// order does not change.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.item_view_comment, parent, false);
		// The row and the delete label both carry the position as their tag and share one
		// listener, so that listener can read the tag to find the comment's index in the list.
		v.setTag(position);
		v.setOnClickListener(mOnClickListener);
		
		CommentModel comment = mCommentList.get(position);
		
		TextView tvComment = v.findViewById(R.id.tv_comment_writer);
		
		// A null writer falls back to a fixed anonymous label rather than leaving the text empty.
		if(comment.getWriter() != null)
			tvComment.setText(comment.getWriter());
		else
			tvComment.setText("익명");
		
		tvComment = v.findViewById(R.id.tv_comment_contents);
		tvComment.setText(comment.getContents());
		
		tvComment = v.findViewById(R.id.tv_comment_regDate);
		// The registration date must be a numeric timestamp string; a null or non-numeric value
		// makes Long.parseLong throw, and the row is never returned.
		tvComment.setText(StringManager.timestampToDate(Long.parseLong(comment.getRegDate()), "yyyy-MM-dd"));
		
		ImageView ivType = v.findViewById(R.id.iv_comment_type);
		TextView tvReport = v.findViewById(R.id.tv_comment_report);
		
		// Only comments of type "N" show the type icon and the report reason; getType() must not
		// be null here or equals throws.
		if(comment.getType().equals("N"))
		{
			ivType.setVisibility(View.VISIBLE);
			tvReport.setVisibility(View.VISIBLE);
			tvReport.setText(comment.getReportTypeName());
		}
		else
		{
			ivType.setVisibility(View.GONE);
			tvReport.setVisibility(View.GONE);
		}
		
		TextView tvDelete = v.findViewById(R.id.tv_comment_delete);
		tvDelete.setOnClickListener(mOnClickListener);
		tvDelete.setTag(position);
		
		// The short-circuit order matters: the member model is read only after isLogin is true,
		// and the delete label is shown only when the comment's member key matches the logged-in
		// uid.
		if(AppVariables.isLogin && AppVariables.mMemberModel.getUid().equals(comment.getMemberKey()))
			tvDelete.setVisibility(View.VISIBLE);
		
		
		RoundedImageView imageView = v.findViewById(R.id.iv_comment_profile);
		
		// Loads the writer's profile as a Bitmap with Glide's disk and memory caches allowed; on
		// failure the default thumbnail is shown, and on success the bitmap is drawn centered and
		// clipped to an oval.
		mRequestManager
				.asBitmap()
				.load(AppVariables.getProfileImage(comment.getMemberKey()))
				.apply(new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.skipMemoryCache(false))
				.into(new SimpleTarget<Bitmap>()
				{
					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable)
					{
						imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_profile_thumbnail));
						super.onLoadFailed(errorDrawable);
					}
					
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
					{
						BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), resource);
						imageView.setScaleType(ImageView.ScaleType.CENTER);
						imageView.setOval(true);
						imageView.setCornerRadius(10);
						imageView.setImageDrawable(bitmapDrawable);
					}
				});
		
		
		// Measures the row with no width or height limit before returning it, so its measured size
		// reflects its full content.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v;
	}
}
