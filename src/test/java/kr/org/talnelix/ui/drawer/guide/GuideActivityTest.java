/*
 * Builds the guide screen, checks that its pager has four pages and reads the image description on
 * the last one. It then closes the screen once with the close button and once with back, expecting
 * RESULT_OK and a finishing activity each time.
 */
package kr.org.talnelix.ui.drawer.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.org.talnelix.R;

/**
 * The help guide: four image pages to swipe through; closing or going back reports RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void fourPagesThenCloseReportsOk() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_guide_pager);

        assertEquals(4, pager.getAdapter().getCount());
        // Passing false jumps straight to the fourth page without a scroll animation.
        pager.setCurrentItem(3, false);
        ImageView image = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv_view_pager_image);
        assertEquals("가이드 사진", image.getContentDescription());
        activity.findViewById(R.id.iv_guide_close).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A second, fresh activity tests the back path, because the first one is already
        // finishing.
        GuideActivity back = Robolectric.buildActivity(GuideActivity.class).setup().get();
        back.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
    }
}
