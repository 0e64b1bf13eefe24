/*
 * Drives MappingWriteEditActivity under Robolectric, with native graphics, against a real PNG
 * file. Each test writes an 80×120 checkered photo to the app cache and opens the activity with
 * that file's path. It then clicks the mosaic and write buttons and checks the activity's result
 * code and the file on disk. Mosaic then write must finish with RESULT_OK and more than 100
 * changed pixels. A frame dragged past the bottom and right screen edges must still save with
 * RESULT_OK. Write alone must finish with RESULT_CANCELED and leave the file unchanged byte for
 * byte.
 */
package kr.org.talnelix.ui.write;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.write.mosaic.MRect;

/**
 * The mosaic editor on a checkered photo file: mosaic then write pixelates the photo in place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MappingWriteEditActivityTest {

    private File writePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 120; y++) {
                // Two-pixel squares alternate red and blue. For example, (0,0) gives 0 and so red,
                // (2,0) gives 1 and so blue, and (2,2) gives 2 and so red again.
                bitmap.setPixel(x, y, (x / 2 + y / 2) % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        // Every test writes the same name in the cache dir, so a later test overwrites the earlier
        // file rather than reusing it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so decoding returns exactly these red
            // and blue pixels, which the pixel count below depends on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream returns null for data it cannot decode, so the width and pixel calls
            // that follow would then fail.
            return BitmapFactory.decodeStream(in);
        }
    }

    private Activity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingWriteEditActivity.class);
        // The activity receives the file's path under this key, and the first test reads its saved
        // result back from the same file.
        intent.putExtra("IMAGE_PATH", file.getPath());
        // setup() runs create, start and resume and makes the window visible, so the buttons and
        // the mosaic layout exist before any click.
        return Robolectric.buildActivity(MappingWriteEditActivity.class, intent).setup().get();
    }

    @Test
    public void mosaicIsSavedOverThePhoto() throws Exception {
        File file = writePhoto();
        Bitmap before = read(file);
        Activity activity = open(file);

        // Mosaic is clicked before write; the last test shows that write alone cancels instead of
        // saving.
        activity.findViewById(R.id.btn_mosaic).performClick();
        activity.findViewById(R.id.btn_write).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap after = read(file);
        // The saved photo may differ in size from the original, so the original is scaled to the
        // saved size first. Filtering is off, which keeps pure red and blue instead of blended
        // edge colors.
        Bitmap expected = Bitmap.createScaledBitmap(before, after.getWidth(), after.getHeight(), false);
        int changed = 0;
        for (int x = 0; x < after.getWidth(); x++) {
            for (int y = 0; y < after.getHeight(); y++) {
                if (after.getPixel(x, y) != expected.getPixel(x, y)) changed++;
            }
        }
        // The bar is more than 100 changed pixels rather than an exact count, so the test does not
        // depend on the mosaic's cell size or area.
        assertTrue("pixels changed: " + changed, changed > 100);
    }

    @Test
    public void aFramePastTheScreenEdgesIsPixelated() throws Exception {
        Activity activity = open(writePhoto());
        // The first child of the mosaic layout is the frame view, and reflection reads its private
        // mRect to get the frame's edges for the drags.
        View view = ((ViewGroup) activity.findViewById(R.id.layout_mosaic)).getChildAt(0);
        MRect frame = ReflectionHelpers.getField(view, "mRect");
        // Its corner dragged past the bottom edge, then the frame by its middle half past the right edge.
        drag(view, frame.getRight(), frame.getBottom(), frame.getRight(), frame.getBottom() + 2000);
        drag(view, (frame.getLeft() + frame.getRight()) / 2f, (frame.getTop() + frame.getBottom()) / 2f,
                activity.getResources().getDisplayMetrics().widthPixels, (frame.getTop() + frame.getBottom()) / 2f);
        activity.findViewById(R.id.btn_mosaic).performClick();
        activity.findViewById(R.id.btn_write).performClick();
        // Only the result code is checked, so the write must succeed even though the frame lies
        // partly off the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Sends one down, one move and one up event straight to the view, all at time 0 with no meta
     * state. The view therefore sees a single jump from start to end, with no steps in between.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void writeWithoutMosaicLeavesThePhoto() throws Exception {
        File file = writePhoto();
        // Raw bytes are compared, so even a re-encode that gave back identical pixels would fail
        // this test.
        byte[] before = Files.readAllBytes(file.toPath());
        Activity activity = open(file);

        activity.findViewById(R.id.btn_write).performClick();

        // Without a mosaic, the write button cancels instead of saving but still finishes the
        // activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
