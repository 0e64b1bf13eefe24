/*
 * Shows a list of photo ids one per page, each loaded through Glide from the address
 * AppVariables.getImage gives, with a page indicator sized to the same list. onCreate calls
 * initialize after the base setup; it reads the list from the intent before attaching the adapter,
 * because the adapter reads mPhotos for its count and for every page.
 */
package kr.org.talnelix.ui.view.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;

/**
 * Full-screen pager of a mapping's photos, given as the uuid list MAPPING_PHOTOS. No toolbar; the
 * close button finishes.
 */
public class MappingPhotoActivity extends BaseActivity {
    private static final String TAG = MappingPhotoActivity.class.getSimpleName();

    private ViewPager mPhotoViewPager;
    private PageIndicatorView mPageIndicatorView;
    private ImageButton mCloseBtn;

    private ArrayList<String> mPhotos;

    private void initialize() {
        // Hidden when present, so the pages fill the screen.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        // The extra must be present: the list is used with no null check here and in the adapter.
        mPhotos = getIntent().getStringArrayListExtra("kr.org.talnelix.MAPPING_PHOTOS");

        mPhotoViewPager = findViewById(R.id.vp_photo_dialog);
        mPageIndicatorView = findViewById(R.id.piv_photo_dialog);

        mPhotoViewPager.setAdapter(new PhotoPagerAdapter());
        // Set once from the list size, matching the adapter's count.
        mPageIndicatorView.setCount(mPhotos.size());

        mCloseBtn = findViewById(R.id.btn_photo_dialog_close);
        mCloseBtn.setOnClickListener(view -> finish());
    }

    @Override
    public int contentView() {
        return R.layout.activity_mapping_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added at the end; instantiateItem must add the page
            // itself and return it as the key that isViewFromObject compares by identity and
            // destroyItem removes.
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_view_pager2, container, false);
            PhotoView photoView = v.findViewById(R.id.iv_view_pager_image);

            // A failed load shows img_photo_default, and fitCenter scales the whole photo to fit
            // the page.
            Glide.with(MappingPhotoActivity.this)
                    .load(AppVariables.getImage(mPhotos.get(position)))
                    .apply(new RequestOptions().error(R.drawable.img_photo_default))
                    .fitCenter()
                    .into(photoView);

            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
            return v == object;
        }
    }
}
