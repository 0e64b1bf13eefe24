package kr.org.talnelix.util.pixelate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class Pixelate {

    /**
     * Draws the layers in order onto a new bitmap of the source's size. Each cell takes the source
     * colour at its centre (clamped to the image), so no source detail survives. The source is
     * left untouched.
     */
    public static Bitmap fromBitmap(Bitmap src, PixelateLayer... layers) {
        int width = src.getWidth();
        int height = src.getHeight();
        // The result starts fully transparent. Any area no cell covers stays transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Path path = new Path();
        for (PixelateLayer layer : layers) {
            // A size smaller than the resolution leaves gaps, e.g. resolution 16 and size 12 leave
            // 4 px between cells.
            float half = layer.size / 2;
            // The grid starts one cell before the edge, so an offset grid still covers the borders.
            for (float y = layer.offset - layer.resolution; y <= height + layer.resolution; y += layer.resolution) {
                for (float x = layer.offset - layer.resolution; x <= width + layer.resolution; x += layer.resolution) {
                    // The colour is sampled at the cell centre. Centres outside the image take the
                    // nearest edge pixel, e.g. x = -8 reads column 0.
                    int color = src.getPixel(clamp(x, width), clamp(y, height));
                    paint.setColor(color);
                    // Layer alpha scales the pixel's own alpha, e.g. 0.5 on an opaque pixel gives
                    // round(127.5) = 128.
                    paint.setAlpha(Math.round(Color.alpha(color) * layer.alpha));
                    if (layer.shape == PixelateLayer.Shape.Diamond) {
                        path.rewind();
                        path.moveTo(x, y - half);
                        path.lineTo(x + half, y);
                        path.lineTo(x, y + half);
                        path.lineTo(x - half, y);
                        path.close();
                        canvas.drawPath(path, paint);
                    } else {
                        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
                    }
                }
            }
        }
        return result;
    }

    private static int clamp(float value, int length) {
        // Rounds, then clamps to 0 … length - 1, e.g. 103.6 in a 100-px side gives 99.
        return Math.max(0, Math.min(length - 1, Math.round(value)));
    }
}
