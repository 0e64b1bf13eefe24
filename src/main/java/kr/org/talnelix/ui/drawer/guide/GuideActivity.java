/*
 * Shows a four-page image guide in a ViewPager with a page indicator, with the toolbar hidden.
 * Pressing the close icon and pressing back both set RESULT_OK and finish, so the caller gets the
 * same result either way. The "SPLASH" extra is read into isSplash when the intent carries extras.
 */
package kr.org.talnelix.ui.drawer.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.drawer.guide.adapter.GuideViewPagerAdapter;

public class GuideActivity extends BaseActivity{
    private static final String TAG = GuideActivity.class.getSimpleName();

    private ViewPager mGuideViewPager;

    private PageIndicatorView mPageIndicatorView;
    private ImageView mCloseBtn;

    private Drawable[] mGuideImageList;
    private GuideViewPagerAdapter mGuideViewPagerAdapter;

    /**
     * Stays false unless the intent has extras, and is read from the "SPLASH" extra only in that
     * case.
     */
    private boolean isSplash = false;

    private void initialize(){
        if (toolbar != null){
            toolbar.setVisibility(View.GONE);
        }

        if(getIntent().getExtras() != null){
            isSplash = getIntent().getBooleanExtra("SPLASH", false);
        }

        // The array's length drives both the adapter's page count and the indicator's dot count,
        // so adding a page means growing the array and filling the new slot.
        mGuideImageList = new Drawable[4];
        mGuideImageList[0] = ContextCompat.getDrawable(this, R.drawable.img_guide_01);
        mGuideImageList[1] = ContextCompat.getDrawable(this, R.drawable.img_guide_02);
        mGuideImageList[2] = ContextCompat.getDrawable(this, R.drawable.img_guide_03);
        mGuideImageList[3] = ContextCompat.getDrawable(this, R.drawable.img_guide_04);

        mGuideViewPager = findViewById(R.id.vp_guide_pager);
        mPageIndicatorView = findViewById(R.id.piv_guide_indicator);

        mGuideViewPagerAdapter = new GuideViewPagerAdapter(this, mGuideImageList);
        mGuideViewPager.setAdapter(mGuideViewPagerAdapter);

        mPageIndicatorView.setCount(mGuideImageList.length);

        mCloseBtn = findViewById(R.id.iv_guide_close);
        mCloseBtn.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Replaces the default back handling so that leaving by back also reports RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int contentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * These lifecycle overrides do nothing beyond calling the parent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
