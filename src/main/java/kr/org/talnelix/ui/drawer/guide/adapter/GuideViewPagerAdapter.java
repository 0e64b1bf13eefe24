/*
 * Supplies one page per drawable in the given array to a ViewPager. Each page is inflated from
 * item_view_pager, given the shared guide background and that position's image, then added to the
 * container. The page view is also its own key: instantiateItem returns the view, isViewFromObject
 * compares by identity, and destroyItem removes the object directly.
 */
package kr.org.talnelix.ui.drawer.guide.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import kr.org.talnelix.R;

public class GuideViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference, and getCount follows its length, so every slot must hold a drawable for
     * its page.
     */
    private final Drawable[] mGuideImageList;

    public GuideViewPagerAdapter(Context context, Drawable[] guideImageList){
        this.mContext = context;
        this.mGuideImageList = guideImageList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mGuideImageList.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching it to the container, and then added once below,
        // because PagerAdapter expects instantiateItem itself to add the view.
        View view = inflater.inflate(R.layout.item_view_pager, container, false);

        LinearLayout guideBackground = view.findViewById(R.id.li_view_pager_image);
        ImageView guideImage = view.findViewById(R.id.iv_view_pager_image);

        // The background drawable is fetched again for each page, so pages do not share one
        // drawable instance.
        guideBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.img_guide_bg));
        guideImage.setImageDrawable(mGuideImageList[position]);

        container.addView(view);

        guideImage.setContentDescription("가이드 사진");

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
