/*
 * Hosts a Google MapView inside a fragment and offers camera, zoom, map-type and drawing calls to
 * its host activity. onCreateView inflates the layout and requests the map asynchronously. Once
 * onMapReady stores the GoogleMap, initGoogleMap configures the UI, hooks camera and click
 * listeners that report to the host activity, and centers the camera on latLng. Until then
 * mGoogleMap is null, so callers should check isGoogleMapReady before using the public drawing and
 * camera methods. The latLng field is shared state that each show method overwrites with a point
 * it draws, and every lifecycle callback is forwarded to the MapView.
 */
package kr.org.talnelix.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.util.LogManager;

public class MappingViewMapFragment extends Fragment {

    private final static String TAG = MappingViewMapFragment.class.getSimpleName();

    /**
     * Set in onCreateView, so permission checks and color lookups only work once the view has been
     * created.
     */
    private Context mContext;

    /**
     * Glide request manager given to the one-argument constructor; showMarker loads marker icons
     * through it.
     */
    private RequestManager mRequestManager;

    private View mRootView;
    /**
     * Null until onMapReady runs; isGoogleMapReady reports exactly this.
     */
    private GoogleMap mGoogleMap;
    private MapView mMapView;

    /**
     * Initial camera target read by initGoogleMap; showMarker, showPolygon and showPolyline
     * overwrite it with a point they draw.
     */
    private LatLng latLng = new LatLng(35.5663275, 129.3163134);

    /** 생성자 **/
    public MappingViewMapFragment(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; it leaves
     * mRequestManager unset.
     */
    public MappingViewMapFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        mRootView = inflater.inflate(R.layout.layout_mapping_map_google, container, false);

        mMapView = mRootView.findViewById(R.id.mv_main_googleMap);
        // MapView must receive onCreate with the saved state before getMapAsync; the later
        // lifecycle calls are forwarded at the end of the class.
        mMapView.onCreate(savedInstanceState);
        // The callback fires later, so mGoogleMap is still null when this method returns.
        mMapView.getMapAsync(mapReadyCallback);

        return mRootView;
    }

    private void initGoogleMap() {
        // setMyLocationEnabled throws a SecurityException without location permission, so the
        // my-location layer is only switched on when both permissions are held.
        if (isPermissionGranted()) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

        // Moving the camera or tapping the map sends setScrollViewDisabled(true) to the host
        // activity, and an idle or canceled camera sends false. The exact-class checks mean only
        // these two activity types are told, so a subclass of either gets nothing.
        mGoogleMap.setOnCameraMoveStartedListener(i -> {
            try {
                if (getActivity().getClass().equals(MappingViewActivity.class)) {
                    ((MappingViewActivity) getActivity()).setScrollViewDisabled(true);
                } else if (getActivity().getClass().equals(MappingViewMyActivity.class)) {
                    ((MappingViewMyActivity) getActivity()).setScrollViewDisabled(true);
                }
            } catch (NullPointerException e) {
                // getActivity() returns null once the fragment is detached, so a late camera event
                // ends up here and is only logged.
                LogManager.debugPrintStackTrace(e);
            }
        });

        mGoogleMap.setOnCameraMoveListener(() -> {
            try {
                if (getActivity().getClass().equals(MappingViewActivity.class)) {
                    ((MappingViewActivity) getActivity()).setScrollViewDisabled(true);
                } else if (getActivity().getClass().equals(MappingViewMyActivity.class)) {
                    ((MappingViewMyActivity) getActivity()).setScrollViewDisabled(true);
                }
            } catch (NullPointerException e) {
                LogManager.debugPrintStackTrace(e);
            }
        });

        // Fires when a gesture or animation comes to rest, which ends the disabled state.
        mGoogleMap.setOnCameraIdleListener(() -> {
            try {
                if (getActivity().getClass().equals(MappingViewActivity.class)) {
                    ((MappingViewActivity) getActivity()).setScrollViewDisabled(false);
                } else if (getActivity().getClass().equals(MappingViewMyActivity.class)) {
                    ((MappingViewMyActivity) getActivity()).setScrollViewDisabled(false);
                }
            } catch (NullPointerException e) {
                LogManager.debugPrintStackTrace(e);
            }
        });

        // A move interrupted by another gesture or animation also ends the disabled state.
        mGoogleMap.setOnCameraMoveCanceledListener(() -> {
            try {
                if (getActivity().getClass().equals(MappingViewActivity.class)) {
                    ((MappingViewActivity) getActivity()).setScrollViewDisabled(false);
                } else if (getActivity().getClass().equals(MappingViewMyActivity.class)) {
                    ((MappingViewMyActivity) getActivity()).setScrollViewDisabled(false);
                }
            } catch (NullPointerException e) {
                LogManager.debugPrintStackTrace(e);
            }
        });

        // A tap sends true; nothing here sends false again until a later camera idle or cancel
        // event.
        mGoogleMap.setOnMapClickListener((point) -> {
            try {
                if (getActivity().getClass().equals(MappingViewActivity.class)) {
                    ((MappingViewActivity) getActivity()).setScrollViewDisabled(true);
                } else if (getActivity().getClass().equals(MappingViewMyActivity.class)) {
                    ((MappingViewMyActivity) getActivity()).setScrollViewDisabled(true);
                }
            } catch (NullPointerException e) {
                LogManager.debugPrintStackTrace(e);
            }
        });

        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * Created as a field initializer, so the callback exists before onCreateView passes it to
     * getMapAsync.
     */
    OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull GoogleMap googleMap) {
            mGoogleMap = googleMap;
            // Must follow the assignment because initGoogleMap dereferences mGoogleMap.
            initGoogleMap();
        }
    };

    private boolean isPermissionGranted() {
        // True only when both fine and coarse location are granted; mContext must already be set
        // by onCreateView.
        return ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Below API 23 permissions are granted at install, so the check passes and the camera moves.
     */
    public void findMyLocation() {
        if (isPermissionGranted()) {
            // The layer is enabled here too, since a grant after initGoogleMap never enabled it.
            mGoogleMap.setMyLocationEnabled(true);
            // getMyLocation returns null until the layer has a fix, so the first call after
            // enabling may leave the camera where it is.
            Location location = mGoogleMap.getMyLocation();

            if (location != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f);

                mGoogleMap.animateCamera(cameraUpdate);
            }
        } else {
            // The result (request code 12003) is not handled here; the next call after a grant
            // enables the layer.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                               12003
            );
        }
    }

    /**
     * Animates one zoom level in; like the other public map calls it needs isGoogleMapReady() to
     * be true first.
     */
    public void zoomIn() {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * true selects the plain road map, false the hybrid satellite view with labels.
     */
    public void setMapType(boolean isNormal) {
        mGoogleMap.setMapType(isNormal ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID);
    }

    public boolean isGoogleMapReady() {
        return mGoogleMap != null;
    }

    /**
     * Draws one marker per entry with its category's image; an empty call does nothing.
     */
    public void showMarker(MarkerInfo... markerInfo) {
        if (markerInfo.length > 0) {
            for (int i = 0; i < markerInfo.length; i++) {
                int categoryUid = markerInfo[i].getCategoryUid();

                // each marker keeps its own position; the image loads asynchronously
                final LatLng position = new LatLng(markerInfo[i].getLatitude(), markerInfo[i].getLongitude());
                // After the loop latLng holds the last entry's position, set at once, while the
                // markers appear later.
                latLng = position;


                // Icons load asynchronously with full disk caching, and the load that finishes
                // last decides where the camera ends. Example: for entries A then B, if B's image
                // is cached and A's is fetched, B appears first and then A, leaving the camera on
                // A.
                mRequestManager.asBitmap()
                               .load(AppVariables.getMarkerImage(categoryUid))
                               .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                               .into(new SimpleTarget<Bitmap>() {
                                   @Override
                                   public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                       // On a failed load the marker still appears, using the
                                       // bundled default image.
                                       mGoogleMap.addMarker(new MarkerOptions()
                                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_marker_default))
                                                                    .position(position));
                                       mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
                                       super.onLoadFailed(errorDrawable);
                                   }

                                   @Override
                                   public void onResourceReady(@NonNull Bitmap resource,
                                                               @Nullable Transition<? super Bitmap> transition) {
                                       // The loaded bitmap becomes the icon at the size it was
                                       // loaded.
                                       mGoogleMap.addMarker(new MarkerOptions()
                                                                    .icon(BitmapDescriptorFactory.fromBitmap(resource))
                                                                    .position(position));
                                       mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
                                   }
                               });
            }
        }
    }

    /**
     * Draws one polygon through the points in order; the map closes the outline from the last
     * point back to the first.
     */
    public void showPolygon(MarkerInfo... markerInfos) {
        if (markerInfos.length > 0) {
            LatLng[] points = new LatLng[markerInfos.length];

            for (int i = 0; i < markerInfos.length; i++) {
                points[i] = new LatLng(markerInfos[i].getLatitude(), markerInfos[i].getLongitude());
                // Only the first point centers the camera, so a large shape may reach beyond the
                // visible area.
                if (i == 0) {
                    latLng = new LatLng(markerInfos[i].getLatitude(), markerInfos[i].getLongitude());
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                }

            }

            PolygonOptions options = new PolygonOptions();
            options.add(points);
            options.clickable(false);
            // A 3 px outline in the default stroke color around a half-gray fill taken from the
            // color resource.
            options.strokeWidth(3f);
            options.fillColor(ContextCompat.getColor(mContext, R.color.gray_half));
            mGoogleMap.addPolygon(options);
        }
    }

    /**
     * Handles points the same way as showPolygon, but draws an open line that is not joined back
     * to its first point.
     */
    public void showPolyline(MarkerInfo... markerInfos) {
        if (markerInfos.length > 0) {
            LatLng[] points = new LatLng[markerInfos.length];

            for (int i = 0; i < markerInfos.length; i++) {
                points[i] = new LatLng(markerInfos[i].getLatitude(), markerInfos[i].getLongitude());
                if (i == 0) {
                    latLng = new LatLng(markerInfos[i].getLatitude(), markerInfos[i].getLongitude());
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                }
            }

            PolylineOptions options = new PolylineOptions();
            options.add(points);
            options.clickable(false);
            // Width is 3 px, matching the polygon outline.
            options.width(3f);
            options.color(ContextCompat.getColor(mContext, R.color.gray_half));
            mGoogleMap.addPolyline(options);
        }
    }

    /**
     * The parameter shadows the latLng field, so the field is left unchanged; unlike the show
     * methods this animates rather than jumps.
     */
    public void moveCamera(LatLng latLng) {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a fragment whose view was never created; the MapView is destroyed
        // with the view because a new one is inflated when the view is recreated.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        // Forwarded so the MapView can release memory it holds.
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView is paused after the fragment, while start and resume below are forwarded
        // after super, keeping it in step with the fragment's state.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }
}
