/*
 * Lets the user place a resizable nine-patch frame over a screen-sized background image and burn a
 * pixelated patch into that area. Every image passed to setBackgroundImage is scaled to the
 * display size measured in the constructor, and the first one is kept so reset can restore it.
 * setMosaicImage must run before any touch or setMosaic call, because it creates the frame
 * rectangle mRect. onTouch then moves the frame or drags its bottom-right corner, and onDraw
 * paints the background with the frame on top. setMosaic pixelates the area inside the frame,
 * makes the merged bitmap the new background and reports this through the callback.
 */
package kr.org.talnelix.ui.write.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kr.org.talnelix.R;
import kr.org.talnelix.util.data.ImageManager;
import kr.org.talnelix.util.pixelate.Pixelate;
import kr.org.talnelix.util.pixelate.PixelateLayer;

public class MosaicView extends View implements View.OnTouchListener {

    // ############################################################
    // # Variables
    // ############################################################

    private static final String TAG = MosaicView.class.getSimpleName();
    private final Context mContext;
    /**
     * Set when a scaled background exists and should be drawn; a null image passed to
     * setBackgroundImage clears it but keeps the bitmaps.
     */
    private boolean isSetBackground;
    private boolean isSetMosaic;
    private boolean isSetOriginalBackground;
    private boolean isMoveMosaic;
    private boolean isResizeMosaic;
    private boolean isMosaicVisible;
    /**
     * Half the side of the square resize handle around the bottom-right corner, and also the
     * smallest width and height a resize allows; setMosaicImage replaces the default.
     */
    private int mTouchRange = 96;
    /**
     * Drawing area in pixels, fixed in the constructor; backgrounds are scaled to it and the frame
     * is kept inside it.
     */
    private int dWidth;
    private int dHeight;
    /**
     * Finger offset captured on ACTION_DOWN: from the top-left corner for a move, or to the
     * bottom-right corner for a resize, so the frame does not jump under the finger.
     */
    private float dX;
    private float dY;

    /**
     * Frame position in view coordinates; it stays null until setMosaicImage creates it.
     */
    private MRect mRect;

    /**
     * First background ever set, scaled to the display; reset passes it back to setBackgroundImage
     * to undo applied mosaics.
     */
    private Bitmap mOriginBackgroundBitmap;
    private Bitmap mBackgroundBitmap;
    private NinePatchDrawable mMosaicDrawable;
    private MosaicViewCallback mCallback = null;

    private enum TOUCH_TYPE {
        None,
        Move,
        Resize
    }

    // ############################################################
    // # Initialization
    // ############################################################

    public MosaicView(Context context) {
        super(context);
        this.mContext = context;
        setDisplaySize();
        setClickable(true);
        setOnTouchListener(this);
    }

    // ############################################################
    // # Private Method
    // ############################################################

    private Bitmap cropBitmap(Bitmap srcBitmap, MRect rect) {
        // Throws IllegalArgumentException if the rectangle reaches outside srcBitmap, so the
        // caller must keep the crop inside the background.
        return Bitmap.createBitmap(srcBitmap, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    private void drawBackgroundImage(Canvas canvas) {
        if (mBackgroundBitmap == null) {
            return;
        }

        // The background is already scaled to dWidth by dHeight, so this source-to-destination
        // mapping is normally 1:1.
        Rect src = new Rect(0, 0, mBackgroundBitmap.getWidth(), mBackgroundBitmap.getHeight());
        Rect dest = new Rect(0, 0, dWidth, dHeight);
        canvas.drawBitmap(mBackgroundBitmap, src, dest, null);
    }

    private void drawImage(Canvas canvas, Bitmap bit, int margin, int y, int rotation, float scale) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation, bit.getWidth(), bit.getHeight());
        matrix.postScale(scale, scale, bit.getWidth(), bit.getHeight());
        matrix.postTranslate(margin, y);
        canvas.drawBitmap(bit, matrix, null);
    }

    private void drawMosaicImage(Canvas canvas) {
        if (mMosaicDrawable == null) {
            return;
        }

        // Bounds are refreshed from mRect on every draw so the frame follows the last touch
        // update.
        mMosaicDrawable.setBounds(mRect.toRect());
        mMosaicDrawable.draw(canvas);

        if (mCallback != null) {
            // Fires on every redraw while the frame is shown, not only after a drag.
            mCallback.onMosaicMoved(mRect);
        }
    }

    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getMetrics(metrics);

        // getMetrics leaves out system decorations, while getRealMetrics gives the full panel, so
        // the difference is the soft-button bar height, or 0 when there is none.
        int usableHeight = metrics.heightPixels;

        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;

        if (usableHeight < realHeight) {
            return realHeight-usableHeight;
        }

        return 0;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; result stays 0 if the system resource is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private TOUCH_TYPE isInMosaic(float x, float y) {
        // Square of side 2*mTouchRange centred on the bottom-right corner. For example, with
        // mTouchRange 96 and the corner at (500,800) it spans 404..596 by 704..896.
        Rect handlerZone = new Rect(
            mRect.getRight() - mTouchRange,
            mRect.getBottom() - mTouchRange,
            mRect.getRight() + mTouchRange,
            mRect.getBottom() + mTouchRange
        );

        // The handle is tested first, so a touch inside the frame near the corner resizes instead
        // of moving.
        if (handlerZone.contains((int) x, (int) y)) {
            return TOUCH_TYPE.Resize;
        } else if (mRect.toRect().contains((int) x, (int) y)) {
            return TOUCH_TYPE.Move;
        } else {
            return TOUCH_TYPE.None;
        }
    }

    private Bitmap overlayBitmap(Bitmap dest, MRect destRect, Bitmap source, MRect sourceRect) {
        Bitmap bmOverlay = Bitmap.createBitmap(dest.getWidth(), dest.getHeight(), dest.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(dest, new Matrix(), null);
        // Only the source is placed at the crop's top-left, so the pixelated patch lands exactly
        // where it was cut from.
        canvas.drawBitmap(source, sourceRect.getLeft(), sourceRect.getTop(), null);
        return bmOverlay;
    }

    private Bitmap pixelatedBitmap(Bitmap srcBitmap) {
        // Three layers go to the library in this order: two diamond grids at resolution 24, the
        // second shifted by 12, then a square grid at 60% alpha.
        return Pixelate.fromBitmap(
            srcBitmap,
            new PixelateLayer.Builder(PixelateLayer.Shape.Diamond).setResolution(24).setSize(25).build(),
            new PixelateLayer.Builder(PixelateLayer.Shape.Diamond).setResolution(24).setOffset(12).build(),
            new PixelateLayer.Builder(PixelateLayer.Shape.Square).setResolution(24).setAlpha(0.6f).build()
        );
    }

    private void setDisplaySize() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        dWidth = size.x;
        // getSize already leaves out the soft-button bar, and the status bar height is added back,
        // so the drawing area is the visible screen height without the navigation bar.
        dHeight = size.y + getStatusBarHeight();
    }

    // ############################################################
    // # Public Method
    // ############################################################

    public Bitmap getBackgroundImage() {
        return mBackgroundBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background first, so the frame drawn next appears on top of it.
        if (isSetBackground) {
            drawBackgroundImage(canvas);
        }

        if (isMosaicVisible) {
            if (isSetMosaic) {
                drawMosaicImage(canvas);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            float x = motionEvent.getX();
            float y = motionEvent.getY();

            switch (motionEvent.getAction()) {
                // isInMosaic is called again in the else branch; both calls see the same mRect, so
                // they return the same type.
                case MotionEvent.ACTION_DOWN: {
                    if (isInMosaic(x, y) == TOUCH_TYPE.Move) {
                        dX = x - mRect.getLeft();
                        dY = y - mRect.getTop();

                        isMoveMosaic = true;
                    } else if (isInMosaic(x, y) == TOUCH_TYPE.Resize) {
                        dX = mRect.getRight() - x;
                        dY = mRect.getBottom() - y;

                        isResizeMosaic = true;
                    }

                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (isMoveMosaic) {
                        // For example, a grab offset dX of 40 and a finger at x=300 put the left
                        // edge at 260 and the right edge at 260 plus the width.
                        mRect.setLeft((int) (x - dX));
                        mRect.setTop((int) (y - dY));
                        mRect.setRight((int) (x - dX) + mRect.getWidth());
                        mRect.setBottom((int) (y - dY) + mRect.getHeight());

                        // Clamping is checked against the unclamped position. An edge past the
                        // screen bound is set to it and the opposite edge follows, so the frame
                        // slides along the border and keeps its stored width and height.
                        if (x - dX < 0) {
                            mRect.setLeft(0);
                            mRect.setRight(mRect.getWidth());
                        }

                        if (y - dY < 0) {
                            mRect.setTop(0);
                            mRect.setBottom(mRect.getHeight());
                        }

                        if ((int) (x - dX) + mRect.getWidth() > dWidth) {
                            mRect.setRight(dWidth);
                            mRect.setLeft(dWidth - mRect.getWidth());
                        }

                        if ((int) (y - dY) + mRect.getHeight() > dHeight) {
                            mRect.setBottom(dHeight);
                            mRect.setTop(dHeight - mRect.getHeight());
                        }
                    } else if (isResizeMosaic) {
                        // For example, with mTouchRange 96 and left at 100, dragging the right
                        // edge to 150 gives width 50, so the width is raised to 96 and the right
                        // edge becomes 196.
                        mRect.setRight(Math.min((int) (x + dX), dWidth));
                        mRect.setBottom(Math.min((int) (y + dY), dHeight));
                        mRect.setWidth(mRect.getRight() - mRect.getLeft());
                        mRect.setHeight(mRect.getBottom() - mRect.getTop());

                        // The bottom-right corner stays on screen. Width and height are kept at
                        // least mTouchRange, with the bottom-right edge recalculated from the
                        // top-left corner.
                        if (mRect.getWidth() < mTouchRange) {
                            mRect.setWidth(mTouchRange);
                            mRect.setRight(mRect.getLeft() + mRect.getWidth());
                        }

                        if (mRect.getHeight() < mTouchRange) {
                            mRect.setHeight(mTouchRange);
                            mRect.setBottom(mRect.getTop() + mRect.getHeight());
                        }
                    }

                    invalidate();
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    isMoveMosaic = false;
                    isResizeMosaic = false;
                    break;
                }
            }
        } catch (Exception e) {
            // Catch all exception
        }

        // Returning false lets View.onTouchEvent run, and because the view is clickable it takes
        // the gesture, so the MOVE and UP events keep arriving here.
        return false;
    }

    public void reset() {
        isSetBackground = false;
        // Restores the first background kept by setBackgroundImage, which sets isSetBackground
        // again for a non-null original.
        setBackgroundImage(mOriginBackgroundBitmap);
        invalidate();

        if (mCallback != null) {
            mCallback.setMosaicAdded(false);
        }
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        if (backgroundImage == null) {
            isSetBackground = false;
            return;
        }

        if (!isSetOriginalBackground) {
            // Only the first non-null image is stored, so backgrounds produced later by setMosaic
            // never replace the copy that reset uses.
            mOriginBackgroundBitmap = Bitmap.createScaledBitmap(backgroundImage, dWidth, dHeight, false);
            isSetOriginalBackground = true;
        }

        mBackgroundBitmap = Bitmap.createScaledBitmap(backgroundImage, dWidth, dHeight, false);
        isSetBackground = true;
    }

    public void setMosaic() {
        isSetBackground = false;

        // The crop is inset by 15dp on each side to stay inside the frame's border. For example,
        // if dpToPx(15) gives 45, a 600x600 frame at (100,200) crops (145,245)-(655,755), which is
        // 510x510.
        int x1 = mRect.getLeft() + ImageManager.dpToPx(15);
        int y1 = mRect.getTop() + ImageManager.dpToPx(15);
        int x2 = mRect.getRight() - ImageManager.dpToPx(15);
        int y2 = mRect.getBottom() - ImageManager.dpToPx(15);
        int width = mRect.getWidth() - ImageManager.dpToPx(30);
        int height = mRect.getHeight() - ImageManager.dpToPx(30);

        MRect cropRect = new MRect(x1, y1, x2, y2, width, height);

        Bitmap cropImage = cropBitmap(mBackgroundBitmap, cropRect);
        Bitmap mosaicImage = pixelatedBitmap(cropImage);

        // The crop is freed only after pixelation has produced a separate bitmap from it.
        if (!cropImage.isRecycled()) {
            cropImage.recycle();
        }

        MRect screenRect = new MRect(0, 0, dWidth, dHeight, dWidth, dHeight);
        // The pixelated patch is merged onto a full copy of the current background, so repeated
        // calls build mosaics on top of earlier ones.
        Bitmap image = overlayBitmap(mBackgroundBitmap, screenRect, mosaicImage, cropRect);

        if (!mosaicImage.isRecycled()) {
            mosaicImage.recycle();
        }

        // The merged bitmap becomes the new current background, while the stored original stays
        // unchanged.
        setBackgroundImage(image);
        invalidate();

        if (mCallback != null) {
            mCallback.setMosaicAdded(true);
        }
    }

    public void setMosaicImage(int resId, Rect oldRect) {
        // A negative id disables drawing of the frame and leaves mRect as it was.
        if (resId < 0) {
            isSetMosaic = false;
            return;
        }

        mMosaicDrawable = (NinePatchDrawable) getResources().getDrawable(resId);
        mMosaicDrawable.setBounds(oldRect);

        Bitmap mosaicImage = BitmapFactory.decodeResource(getResources(), R.drawable.img_mosaic);

        // Centres a frame the size of the mosaic image on the screen.
        int x = (dWidth - mosaicImage.getWidth()) / 2;
        int y = (dHeight - mosaicImage.getHeight()) / 2;

        // The handle size is a fifth of the larger centring offset. For example, on 1080x1920 with
        // a 600x600 image, x is 240 and y is 660, which gives 132.
        mTouchRange = (x > y) ? x / 5 : y / 5;
        mRect = new MRect(x, y, x + mosaicImage.getWidth(), y + mosaicImage.getHeight(), mosaicImage.getWidth(), mosaicImage.getHeight());
        isSetMosaic = true;
    }

    public void setMosaicVisible(boolean isVisible) {
        isMosaicVisible = isVisible;
    }

    public void setOnCallback(MosaicViewCallback callback) {
        mCallback = callback;
    }
}
