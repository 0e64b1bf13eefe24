// Stand-in for Compressor's Compress builder (me.shouheng.compress): holds the image, quality and
// output format for the compression strategy.
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class Compress {
    final Context context;
    final Uri uri;
    int quality = 75;
    Bitmap.CompressFormat format;

    private Compress(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static Compress with(Context context, Uri uri) {
        return new Compress(context, uri);
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compress setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }
}
