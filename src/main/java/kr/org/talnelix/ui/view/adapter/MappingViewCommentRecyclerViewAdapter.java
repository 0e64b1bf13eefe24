/*
 * Binds comments to recycled RecyclerView rows: the ViewHolder caches the row's child views once
 * at creation, and onBindViewHolder rewrites every field for the current position. Because a
 * holder can move between comments, each bind sets visibility in both branches, resets the profile
 * picture to the default thumbnail, cancels the holder's previous profile request and only then
 * starts a new one. Profile images are fetched with both Glide caches turned off and decoded at
 * 200 by 200 pixels.
 */
package kr.org.talnelix.ui.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

public class MappingViewCommentRecyclerViewAdapter extends RecyclerView.Adapter<MappingViewCommentRecyclerViewAdapter.ViewHolder>
{
	private final Context mContext;
	private final ArrayList<CommentModel> mCommentList;
	private final View.OnClickListener mOnClickListener;
	private final RequestManager mRequestManager;
	
	/**
	 * Looks up the seven child views of item_view_comment once, so binding does not repeat
	 * findViewById.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder
	{
		private final TextView mWriterTextView;
		private final TextView mContentsTextView;
		private final TextView mRegDateTextView;
		private final ImageView mTypeImageView;
		private final TextView mReportTextView;
		private final TextView mDeleteTextView;
		private final RoundedImageView mProfileImageView;
		// The profile request of the last bind, cleared on the next bind so a late image can't land
		// on a row that now shows another comment.
		private SimpleTarget<Bitmap> mProfileTarget;
		
		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			
			mWriterTextView = itemView.findViewById(R.id.tv_comment_writer);
			mContentsTextView = itemView.findViewById(R.id.tv_comment_contents);
			mRegDateTextView = itemView.findViewById(R.id.tv_comment_regDate);
			mTypeImageView = itemView.findViewById(R.id.iv_comment_type);
			mReportTextView = itemView.findViewById(R.id.tv_comment_report);
			mDeleteTextView = itemView.findViewById(R.id.tv_comment_delete);
			mProfileImageView = itemView.findViewById(R.id.iv_comment_profile);
		}
	}
	
	/**
	 * The list is held by reference; after the caller changes it, the rows reflect the change only
	 * once the adapter is notified.
	 */
	public MappingViewCommentRecyclerViewAdapter(Context context, ArrayList<CommentModel> list, View.OnClickListener listener, RequestManager requestManager)
	{
		mContext = context;
		mCommentList = list;
		mOnClickListener = listener;
		mRequestManager = requestManager;
	}
	
	@Override
	public int getItemCount()
	{
		return mCommentList.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position)
	{
		final CommentModel comment = mCommentList.get(position);
		
		// A null writer is shown as a fixed anonymous label.
		if(comment.getWriter() != null) holder.mWriterTextView.setText(comment.getWriter());
		else holder.mWriterTextView.setText("익명");
		
		holder.mContentsTextView.setText(comment.getContents());
		// getRegDate must hold a numeric timestamp string; otherwise Long.parseLong throws during
		// binding.
		holder.mRegDateTextView.setText(StringManager.timestampToDate(Long.parseLong(comment.getRegDate()), "yyyy-MM-dd"));
		
		// Both branches set visibility, so a recycled row that last showed a type "N" comment does
		// not keep its report badge.
		if(comment.getType().equals("N"))
		{
			holder.mTypeImageView.setVisibility(View.VISIBLE);
			holder.mReportTextView.setVisibility(View.VISIBLE);
			holder.mReportTextView.setText(comment.getReportTypeName());
		}
		else
		{
			holder.mTypeImageView.setVisibility(View.GONE);
			holder.mReportTextView.setVisibility(View.GONE);
		}
		
		holder.mDeleteTextView.setOnClickListener(mOnClickListener);
		// The position tag lets the shared click listener tell which comment's delete label was
		// tapped.
		holder.mDeleteTextView.setTag(position);
		
		// The else branch is needed because rows are recycled: without it, a row reused from the
		// user's own comment would keep offering delete on someone else's.
		if(AppVariables.isLogin && AppVariables.mMemberModel.getUid().equals(comment.getMemberKey()))
			holder.mDeleteTextView.setVisibility(View.VISIBLE);
		else
			holder.mDeleteTextView.setVisibility(View.GONE);
		
		// Shows the default thumbnail at once, so a reused row does not display the previous
		// writer's picture while the new one loads.
		holder.mProfileImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_profile_thumbnail));
		// Cancels the request from this holder's last bind; on the first bind the field is still
		// null.
		mRequestManager.clear(holder.mProfileTarget);
		
		// With disk caching off and the memory cache skipped, every bind downloads the image
		// again; override(200, 200) asks Glide to decode it at that size rather than at the source
		// size.
		holder.mProfileTarget = mRequestManager
				.asBitmap()
				.load(AppVariables.getProfileImage(comment.getMemberKey()))
				.override(200, 200)
				.apply(new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.skipMemoryCache(true))
				.into(new SimpleTarget<Bitmap>()
				{
					// On failure the row falls back to the same default thumbnail that was set
					// before the request started.
					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable)
					{
						holder.mProfileImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_profile_thumbnail));
						super.onLoadFailed(errorDrawable);
					}
					
					// The bitmap is drawn unscaled in the center and clipped to an oval, with a
					// corner radius of 10 also set.
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
					{
						BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), resource);
						holder.mProfileImageView.setScaleType(ImageView.ScaleType.CENTER);
						holder.mProfileImageView.setOval(true);
						holder.mProfileImageView.setCornerRadius(10);
						holder.mProfileImageView.setImageDrawable(bitmapDrawable);
					}
				});
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.item_view_comment, parent, false);
		return new ViewHolder(v);
	}
}
