/*
 * Renders map markers for MappingModel items grouped by the maps clustering library. Each cluster
 * is labelled with its exact item count. Each single item gets an icon chosen by its category uid.
 * When a preferences flag says the category's image is stored, the icon is decoded from an
 * app-private file named after the uid; otherwise an image request for the default marker is
 * started and its callbacks set the icon. The context passed to the constructor is kept for the
 * preferences, file and image access.
 */
package kr.org.talnelix.ui.mapping.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.io.IOException;
import java.io.InputStream;

import kr.org.talnelix.R;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.SharedPreferencesManager;

public class MarkerClusterRender extends DefaultClusterRenderer<MappingModel> {

    private final Context mContext;

    public MarkerClusterRender(Context context, GoogleMap googleMap, ClusterManager<MappingModel> clusterManager) {
        super(context, googleMap, clusterManager);

        this.mContext = context;
    }

    @Override
    protected int getBucket(@NonNull Cluster<MappingModel> cluster) {
        return cluster.getSize();
    }

    @Override
    protected String getClusterText(int bucket) {
        // Because the bucket is the exact size, the label is just that number with no suffix.
        return String.valueOf(bucket);
    }

    @Override
    protected void onBeforeClusterItemRendered(@NonNull MappingModel item, @NonNull MarkerOptions markerOptions) {
        // The default icon is set first, so it stays in place when the stored file cannot be
        // opened or decodes to null.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_marker_default));

        Integer categoryUid = item.getCategoryUid();

        LogManager.debug(">>> categoryUid: " + categoryUid);

        // The flag key joins "category" and the uid, so uid 7 reads "category7", and a null uid
        // reads "categorynull".
        boolean isCached = SharedPreferencesManager.getBoolean(mContext, "category" + categoryUid, false);

        if (isCached) {
            try {
                // The file name is the uid as text, so uid 7 opens the app-private file "7".
                InputStream fis = mContext.openFileInput(String.valueOf(categoryUid));
                Bitmap bitmap = BitmapFactory.decodeStream(fis);

                // decodeStream returns null for data it cannot decode, which leaves the default
                // icon set above.
                if (bitmap != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }

                fis.close();
            } catch (IOException e) {
                LogManager.debugPrintStackTrace(e);
            }
        } else {
            // The request finishes through the target's callbacks rather than within this call;
            // both the error drawable and onLoadFailed fall back to the default marker image.
            Glide.with(mContext).asBitmap()
                    .load(R.drawable.img_marker_default)
                    .apply(
                            new RequestOptions()
                                    .error(R.drawable.img_marker_default)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .skipMemoryCache(false)
                    )
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resource));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);

                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_marker_default));
                }
            });
        }
    }

    @Override
    protected void onBeforeClusterRendered(@NonNull Cluster<MappingModel> cluster, @NonNull MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
    }
}
