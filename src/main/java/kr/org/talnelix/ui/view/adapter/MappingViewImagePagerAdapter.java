/*
 * Supplies ViewPager pages for an array of attached files, each page an inflated item_view_pager
 * whose image is the file's thumbnail, loaded by uuid through Glide. The inflated view itself
 * serves as the page key: instantiateItem adds it to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it again.
 */
package kr.org.talnelix.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.AttachedFileModel;

public class MappingViewImagePagerAdapter extends PagerAdapter
{
	private final Context mContext;
	private final AttachedFileModel[] mAttachedFileModel;
	private final RequestManager mRequestManager;
	
	public MappingViewImagePagerAdapter(Context context, AttachedFileModel[] attachedFileModels, RequestManager requestManager)
	{
		mContext = context;
		mAttachedFileModel = attachedFileModels;
		mRequestManager = requestManager;
	}
	
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
	{
		container.removeView((View) object);
	}
	
	@Override
	public int getCount()
	{
		// A null array and an empty array both give zero pages.
		if(mAttachedFileModel != null && mAttachedFileModel.length > 0)
			return mAttachedFileModel.length;
		else
			return 0;
	}
	
	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflater.inflate(R.layout.item_view_pager, container, false);
		ImageView imageView = v.findViewById(R.id.iv_view_pager_image);
		
		if(mAttachedFileModel != null && mAttachedFileModel.length > 0)
		{
			AttachedFileModel attachedFileModel = mAttachedFileModel[position];
			
			// A file without a uuid gets the default photo directly; a uuid whose thumbnail fails
			// to load gets the same drawable through the error option.
			if(attachedFileModel.getUuid() != null)
			{
				mRequestManager
						.load(AppVariables.getThumbnailImage(attachedFileModel.getUuid()))
						.apply(new RequestOptions()
								.error(R.drawable.img_photo_default))
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.skipMemoryCache(false)
						.fitCenter()
						.into(imageView);
			}
			else
			{
				imageView.setImageDrawable(v.getResources().getDrawable(R.drawable.img_photo_default));
			}
		}
		else
		{
			imageView.setImageDrawable(v.getResources().getDrawable(R.drawable.img_photo_default));
		}
		
		imageView.setContentDescription("맵핑 사진");
		
		// PagerAdapter leaves adding the page view to instantiateItem; the returned view is the
		// key later handed to destroyItem and isViewFromObject.
		container.addView(v);
		
		return v;
	}
	
	@Override
	public boolean isViewFromObject(@NonNull View v, @NonNull Object object)
	{
		return v == object;
	}
}
