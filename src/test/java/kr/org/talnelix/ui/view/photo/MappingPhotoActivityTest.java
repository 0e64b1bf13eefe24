/*
 * Opens the photo viewer with three photo strings and checks one pager page each, a start on the
 * first page, and closing on its close button. It needs no backend, so it runs under the plain
 * Robolectric runner.
 */
package kr.org.talnelix.ui.view.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import kr.org.talnelix.R;

@RunWith(RobolectricTestRunner.class)
public class MappingPhotoActivityTest {

    @Test
    public void showsOnePagePerPhotoAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingPhotoActivity.class);
        // The strings are never loaded as images in this test; only their count matters.
        intent.putStringArrayListExtra("kr.org.talnelix.MAPPING_PHOTOS", new ArrayList<>(Arrays.asList("p1", "p2", "p3")));
        Activity activity = Robolectric.buildActivity(MappingPhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp_photo_dialog);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.btn_photo_dialog_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
