package kr.org.talnelix.ui.write;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.write.mosaic.MRect;
import kr.org.talnelix.ui.write.mosaic.MosaicView;
import kr.org.talnelix.ui.write.mosaic.MosaicViewCallback;
import kr.org.talnelix.util.LogManager;

/**
 * Mosaic editor for the photo at IMAGE_PATH, a file path or the content uri the photo picker gave.
 * The mosaic button pixelates the area inside the frame; the write button saves the edited photo
 * over the same photo (or, when it may not, to a file of the app) and returns RESULT_OK, or just
 * closes when no mosaic was added.
 */
public class MappingWriteEditActivity extends BaseActivity implements MosaicViewCallback {
    /**
     * The class doc names the uri as "the content uri the photo picker gave"; this code never
     * tests for it.
     */
    private static final String TAG = MappingWriteEditActivity.class.getSimpleName();

    private MosaicView mMosaicView;
    private Uri mImageUri;
    private boolean isMosaicAdded = false;

    private void initialize() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        String imagePath = getIntent().getStringExtra("IMAGE_PATH");
        // IMAGE_PATH must be set, since startsWith is called on it. A value starting with "/" is a
        // file path and anything else is parsed as a uri, so both reach the content resolver.
        mImageUri = imagePath.startsWith("/") ? Uri.fromFile(new File(imagePath)) : Uri.parse(imagePath);

        mMosaicView = new MosaicView(this);
        mMosaicView.setOnCallback(this);
        mMosaicView.setBackgroundImage(loadBitmap());
        mMosaicView.setMosaicImage(R.drawable.img_mosaic, new Rect());
        mMosaicView.setMosaicVisible(true);
        ((FrameLayout) findViewById(R.id.layout_mosaic)).addView(mMosaicView);

        findViewById(R.id.btn_close).setOnClickListener(view -> finish());
        findViewById(R.id.btn_mosaic).setOnClickListener(view -> mMosaicView.setMosaic());
        findViewById(R.id.btn_write).setOnClickListener(view -> savePhoto());
    }

    /**
     * Decodes the photo upright: the EXIF rotation is applied, since the saved PNG keeps no EXIF.
     */
    private Bitmap loadBitmap() {
        // Two streams are opened on purpose: decodeStream reads the first to its end, and
        // ExifInterface needs to read from the start.
        try (InputStream in = getContentResolver().openInputStream(mImageUri);
             InputStream exifIn = getContentResolver().openInputStream(mImageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int degrees = AppVariables.exifOrientationToDegrees(new ExifInterface(exifIn).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            // An undecodable photo comes back as null. With no rotation the decoded bitmap is
            // returned without a copy.
            if (bitmap == null || degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 or 270 degrees the copy swaps width and height, e.g. 4000x3000 becomes
            // 3000x4000.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            LogManager.debugPrintStackTrace(e);
            return null;
        }
    }

    /**
     * A photo the app may not write (one picked from the gallery) stays unchanged: the edited photo
     * goes to a file of the app, whose address is handed back as IMAGE_PATH.
     */
    private void savePhoto() {
        if (isMosaicAdded) {
            // "wt" truncates the target first, so a PNG shorter than the old file leaves none of
            // the old bytes behind.
            try (OutputStream out = getContentResolver().openOutputStream(mImageUri, "wt")) {
                mMosaicView.getBackgroundImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK);
            } catch (IOException | SecurityException e) {
                LogManager.debugPrintStackTrace(e);
                // The millisecond stamp keeps one save from overwriting an earlier one.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "mosaic_" + System.currentTimeMillis() + ".png");
                AppVariables.saveBitmapToFile(mMosaicView.getBackgroundImage(), file.getPath());
                // Only this branch hands back IMAGE_PATH. A result with no data means the photo at
                // the caller's own path was changed.
                setResult(RESULT_OK, new Intent().putExtra("IMAGE_PATH", Uri.fromFile(file).toString()));
            }
        }
        // Without a mosaic no result is set, so the caller gets RESULT_CANCELED.
        finish();
    }

    @Override
    public int contentView() {
        return R.layout.activity_mapping_write_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public void onMosaicMoved(MRect rect) {

    }

    @Override
    public void setMosaicAdded(boolean isSet) {
        // savePhoto reads this flag to decide whether anything is written.
        isMosaicAdded = isSet;
    }
}
