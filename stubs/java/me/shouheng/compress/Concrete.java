// Stand-in for Compressor's concrete strategy (me.shouheng.compress): re-encodes the image with
// Android's Bitmap at the asked quality (source format unless one was set) into a cache file;
// with ignoreIfSmaller, a source already no larger in that format is copied as it is.
package me.shouheng.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Concrete {
    private final Compress mCompress;
    private boolean mIgnoreIfSmaller;

    Concrete(Compress compress) {
        mCompress = compress;
    }

    public void withIgnoreIfSmaller(boolean ignoreIfSmaller) {
        mIgnoreIfSmaller = ignoreIfSmaller;
    }

    public File get() throws IOException {
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        try (InputStream in = mCompress.context.getContentResolver().openInputStream(mCompress.uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                source.write(buffer, 0, n);
            }
        }
        byte[] original = source.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeByteArray(original, 0, original.length, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + mCompress.uri);
        }
        Bitmap.CompressFormat sourceFormat = "image/png".equals(options.outMimeType) ? Bitmap.CompressFormat.PNG
                : "image/webp".equals(options.outMimeType) ? Bitmap.CompressFormat.WEBP
                : Bitmap.CompressFormat.JPEG;
        Bitmap.CompressFormat format = mCompress.format != null ? mCompress.format : sourceFormat;
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        // Re-encodes at full size; Compressor's Concrete can also scale the image to a maximum
        // width and height, which this stub cannot set.
        bitmap.compress(format, mCompress.quality, compressed);
        bitmap.recycle();
        byte[] result = mIgnoreIfSmaller && format == sourceFormat && original.length <= compressed.size()
                ? original : compressed.toByteArray();
        File file = new File(mCompress.context.getCacheDir(),
                "compress_" + System.currentTimeMillis() + "." + format.name().toLowerCase().replace("jpeg", "jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(result);
        }
        return file;
    }
}
