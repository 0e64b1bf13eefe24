package kr.org.talnelix.util.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kr.org.talnelix.util.LogManager;

public class ImageManager {

    /**
     * Uses the system display metrics, so no Context is needed.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 3 dp at density 2.625 is 7.875, giving 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns a frame of the video as its thumbnail, or null when the video cannot be read.
     */
    public static Bitmap getThumbVideo(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An unreadable or non-video uri throws a RuntimeException here, which is caught
            // below, so null is returned.
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            LogManager.debugPrintStackTrace(e);
            return null;
        } finally {
            try {
                // Release runs on every path. On newer API levels it declares IOException, hence
                // the catch.
                retriever.release();
            } catch (Exception e) {
                LogManager.debugPrintStackTrace(e);
            }
        }
    }
}
