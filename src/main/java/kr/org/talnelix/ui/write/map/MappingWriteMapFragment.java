/*
 * Shows a Naver map for a mapping write screen and draws on it: category mapping markers with
 * toggling info windows, plain point markers, a dashed polyline or a filled polygon. onCreateView
 * inflates the layout, restores the last saved zoom and waits for the map; until onMapReady stores
 * mNaverMap, the public drawing and camera methods cannot run. Each time the camera settles, the
 * center is reverse-geocoded and the address is handed to the host activity, and every camera
 * change saves the whole-number zoom to shared preferences. getCurrentLocation connects a
 * GoogleApiClient whose callbacks request fused location updates, fly the camera to the first fix
 * and then tear the request down. The fragment forwards the MapView lifecycle from its own
 * callbacks.
 */
package kr.org.talnelix.ui.write.map;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraAnimation;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.MapView;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.LocationOverlay;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.overlay.PolygonOverlay;
import com.naver.maps.map.overlay.PolylineOverlay;
import com.naver.maps.map.util.FusedLocationSource;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.util.data.SharedPreferencesManager;
import kr.org.talnelix.util.geocoding.GeocodingKind;
import kr.org.talnelix.util.geocoding.GeocodingManager;
import kr.org.talnelix.util.geocoding.GeocodingModel;
import kr.org.talnelix.util.geocoding.GeocodingRequestListener;

public class MappingWriteMapFragment extends Fragment {
    private static final String TAG = MappingWriteMapFragment.class.getSimpleName();

    private Context mContext;

    private View mRootView;

    private Animator mAnimator;
    /**
     * Holds only the most recently created marker; each loop pass or image callback overwrites it,
     * so the marker lists, not this field, keep track of what is on the map.
     */
    private Marker mMarker;
    private PolylineOverlay mPolylineOverlay;
    private PolygonOverlay mPolygonOverlay;

    /**
     * Stays null until onMapReady runs; getMapCenter, setMapCenter, zoomIn and zoomOut dereference
     * it directly, so callers should first check isMapReady.
     */
    private NaverMap mNaverMap;
    private MapView mMapView;
    private FusedLocationSource mLocationSource;

    private RequestManager mRequestManager;

    private boolean isWaiting;
    private GoogleApiClient mGoogleApiClient = null;

    /**
     * Points drawn by showMarkers, removed again by clearPOIOverlay.
     */
    private final ArrayList<Marker> mMarkerList = new ArrayList<>();
    /**
     * Filled together with mMappingInfoWindowList inside each image callback, one marker and one
     * window per call, so entry i of both lists belongs to the same mapping.
     */
    private final ArrayList<Marker> mMappingMarkerList = new ArrayList<>();
    private final ArrayList<InfoWindow> mMappingInfoWindowList = new ArrayList<>();

    /**
     * Falls back to 14 only when the preferences hold no ZOOM_LEVEL; after that it tracks the
     * camera, truncated to a whole level.
     */
    private int nZoomLevel = 14;

    /**
     * Runs after getCurrentLocation calls connect; location updates are requested only once the
     * client reports it is connected.
     */
    GoogleApiClient.ConnectionCallbacks mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        @SuppressLint("MissingPermission")
        public void onConnected(@Nullable Bundle bundle) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(mContext);
            // With a null Looper the updates are delivered on the calling thread's looper.
            client.requestLocationUpdates(locationRequest, mLocationCallback, null);

            isWaiting = true;
        }

        @Override
        public void onConnectionSuspended(int i) {
        }
    };

    /**
     * Drives both the location overlay and the camera; results that arrive before the map is ready
     * are dropped.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            if (mNaverMap == null) {
                return;
            }

            // A result can batch several fixes; only the newest one is used.
            Location location = locationResult.getLastLocation();
            LatLng latLng = new LatLng(location);

            LocationOverlay locationOverlay = mNaverMap.getLocationOverlay();

            locationOverlay.setPosition(latLng);
            locationOverlay.setBearing(location.getBearing());

            // Always flies to zoom 15 over 2000 ms, whatever nZoomLevel was, so the camera change
            // listener then saves 15 as the new zoom.
            mNaverMap.moveCamera(CameraUpdate.scrollAndZoomTo(latLng, 15).animate(CameraAnimation.Fly, 2000));

            // isWaiting is set only after updates are requested in onConnected, so this block runs
            // once per getCurrentLocation call and stops the updates. Later results that arrive
            // before updates stop still move the camera.
            if (isWaiting) {
                isWaiting = false;

                LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(mLocationCallback);
                mGoogleApiClient.disconnect();
            }
        }
    };

    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change.
     */
    public MappingWriteMapFragment() {
    }

    /**
     * The given RequestManager is replaced in onCreate by one bound to this fragment.
     */
    public MappingWriteMapFragment(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    private boolean hasPermission() {
        int hasPermissionFineLocation = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        int hasPermissionCoarseLocation = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Both fine and coarse location must be granted; either one alone returns false.
        return hasPermissionFineLocation == PackageManager.PERMISSION_GRANTED
                && hasPermissionCoarseLocation == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reverse-geocodes the coordinates asynchronously and, on success, passes the resulting
     * address to the host activity; failures leave the current text unchanged.
     */
    private void setAddress(double latitude, double longitude) {
        GeocodingModel model = new GeocodingModel();
        model.setLatitude(latitude);
        model.setLongitude(longitude);

        GeocodingManager geocodingManager = GeocodingManager.getInstance();
        geocodingManager.with(mContext);
        geocodingManager.type(GeocodingKind.naver);
        geocodingManager.key("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

        geocodingManager.getLocation(model, new GeocodingRequestListener() {
            @Override
            public void requestSuccess(GeocodingModel model) {
                // The reply can arrive after the fragment has left its activity, in which case it
                // is discarded; the host must be a MappingWriteMapActivity or the cast fails.
                if (getActivity() == null) {
                    return;
                }

                ((MappingWriteMapActivity) getActivity()).setAddressText(model.getAddress());
            }

            @Override
            public void requestFailed() {
            }
        });
    }

    /**
     * Detaches every mapping marker from the map before forgetting it and its info window.
     */
    public void clearMappings() {
        // 지도에서 이전 맵핑데이터를 지운다.
        for (int i = 0; i < mMappingMarkerList.size(); i++) {
            if (mMappingMarkerList.get(i).getMap() != null) {
                mMappingMarkerList.get(i).setMap(null);
            }
        }
        mMappingMarkerList.clear();
        mMappingInfoWindowList.clear();
    }

    /**
     * Detaches the point markers and forgets them, then detaches the polyline and polygon while
     * their fields keep pointing at the removed overlays until the next showPolyline or
     * showPolygon replaces them.
     */
    public void clearPOIOverlay() {
        // 화면에서 이전도형 지우기
        int size = mMarkerList.size();
        for (int i = 0; i < size; i++) {
            if (mMarkerList.get(i).getMap() != null) {
                mMarkerList.get(i).setMap(null);
            }
        }
        mMarkerList.clear();

        if (mPolylineOverlay != null) {
            mPolylineOverlay.setMap(null);
        }
        if (mPolygonOverlay != null) {
            mPolygonOverlay.setMap(null);
        }
    }

    /**
     * Below API 23 the permissions are granted at install, so the check passes there. Without
     * permission it only raises the request with code 12003, the same code given to
     * mLocationSource, so the caller has to invoke this again after a grant.
     */
    public void getCurrentLocation() {
        if (!hasPermission()) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            requestPermissions(permissions, 12003);
        } else {
            // A client left from an earlier call is disconnected first, so only the newest client
            // drives the location callbacks.
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(mConnectionCallbacks)
                    .addApi(LocationServices.API)
                    .build();

            // Connecting is asynchronous; the location request starts in
            // mConnectionCallbacks.onConnected.
            mGoogleApiClient.connect();
        }
    }

    /**
     * Builds a fresh LatLng from the current camera target, so the caller gets the center as it is
     * at the moment of the call.
     */
    public LatLng getMapCenter() {
        CameraPosition position = mNaverMap.getCameraPosition();
        return new LatLng(position.target.latitude, position.target.longitude);
    }

    public boolean isMapReady() {
        return mNaverMap != null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding Glide to this fragment ties pending marker image loads to the fragment
        // lifecycle.
        mRequestManager = Glide.with(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is assigned here, so permission checks, geocoding and info window adapters work
        // only after the view has been created.
        mContext = getContext();

        mRootView = inflater.inflate(R.layout.layout_mapping_write_naver, container, false);

        // 지난번 확대 레벨
        nZoomLevel = SharedPreferencesManager.getInt(mContext, "ZOOM_LEVEL", nZoomLevel);

        // 지도
        mMapView = mRootView.findViewById(R.id.layout_write_map_view);
        // The MapView has to get onCreate before getMapAsync and before the lifecycle calls
        // forwarded below.
        mMapView.onCreate(savedInstanceState);

        // The callback can run after this method returns, which is why mNaverMap stays null in the
        // meantime.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull NaverMap naverMap) {
                mNaverMap = naverMap;

                // UI
                mNaverMap.getUiSettings().setZoomControlEnabled(false);
                mNaverMap.getUiSettings().setRotateGesturesEnabled(false);
                mNaverMap.getUiSettings().setCompassEnabled(false);
                mNaverMap.getUiSettings().setTiltGesturesEnabled(false);

                // A fixed starting coordinate, shown at the restored zoom until a location fix or
                // setMapCenter moves the camera.
                final LatLng latLng = new LatLng(35.5663275, 129.3163134);

                mNaverMap.moveCamera(CameraUpdate.scrollAndZoomTo(latLng, nZoomLevel));
                // Lite mode renders a simplified map.
                mNaverMap.setLiteModeEnabled(true);

                mNaverMap.addOnCameraIdleListener(new NaverMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        CameraPosition cameraPosition = mNaverMap.getCameraPosition();
                        // The cast truncates rather than rounds: a camera zoom of 14.7 is stored
                        // as 14.
                        nZoomLevel = (int) cameraPosition.zoom;

                        SharedPreferencesManager.putInt(mContext, "ZOOM_LEVEL", nZoomLevel);

                        // Every pan or zoom that comes to rest sends a new reverse-geocoding
                        // request for the new center.
                        setAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    }
                });

                // 맵뷰 이동할때 정보창 닫기
                mNaverMap.addOnCameraChangeListener((reason, animated) -> {
                    // Any camera movement, including animated ones started by code, closes every
                    // open info window.
                    for (int i = 0; i < mMappingInfoWindowList.size(); i++) {
                        mMappingInfoWindowList.get(i).close();
                    }
                });

                // 맵뷰 클릭시 > 정보창 닫기도 목적
                mNaverMap.setOnMapClickListener(new NaverMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(@NonNull PointF pointF, @NonNull LatLng latLng) {
                        for (int i = 0; i < mMappingInfoWindowList.size(); i++) {
                            mMappingInfoWindowList.get(i).close();
                        }
                    }
                });

                // 카메라 이동
                mNaverMap.addOnCameraChangeListener(new NaverMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(int reason, boolean animated) {
                        // A second camera change listener that saves the zoom on every change;
                        // onCameraIdle saves it again when the movement ends.
                        CameraPosition cameraPosition = mNaverMap.getCameraPosition();
                        nZoomLevel = (int) cameraPosition.zoom;

                        SharedPreferencesManager.putInt(mContext, "ZOOM_LEVEL", nZoomLevel);
                    }
                });
            }
        });

        // The request code 12003 matches the one used by getCurrentLocation for its permission
        // request.
        mLocationSource = new FusedLocationSource(this, 12003);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Guarded because onDestroyView can run without the map view having been set up.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();

        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each lifecycle callback from here on forwards to mMapView, which is required for the map
        // to render and to release its resources.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        mMapView.onSaveInstanceState(outState);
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

    public void setMapCenter(LatLng latLng) {
        // Keeps the current whole-number zoom and only changes the center.
        mNaverMap.moveCamera(CameraUpdate.scrollAndZoomTo(latLng, nZoomLevel));
    }

    /**
     * Starts one asynchronous Glide image load per mapping and creates the marker and its info
     * window only when the load finishes or fails. Markers therefore join mMappingMarkerList in
     * completion order, not input order. A null list is ignored.
     */
    public void showMappingMarkers(final ArrayList<MappingModel> mappingModels) {
        if (mappingModels == null) {
            return;
        }

        // Only the list is emptied here; markers already on the map stay there unless
        // clearMappings ran first.
        mMappingMarkerList.clear();

        final int size = mappingModels.size();
        for (int i = 0; i < size; i++) {
            LocationModel locationModel = mappingModels.get(i).getMainLocation();

            // Coordinates come in as strings; a non-numeric value makes parseDouble throw a
            // NumberFormatException.
            final double latitude = Double.parseDouble(locationModel.getLat());
            final double longitude = Double.parseDouble(locationModel.getLng());
            final LatLng position = new LatLng(latitude, longitude);

            String title = mappingModels.get(i).getTitle();
            String contents = mappingModels.get(i).getContents();

            int categoryUid = mappingModels.get(i).getCategoryUid();
            String categoryFullName = AppVariables.getCategoryFullName(categoryUid);
            // The info window text has three lines: category full name, title and contents, e.g.
            // "Category\nTitle\nBody".
            final String markerText = categoryFullName + "\n"
                    + title + "\n"
                    + contents;

            // When the category image cannot be loaded, the error drawable is set and onLoadFailed
            // builds the marker from the default resource instead.
            mRequestManager
                    .asBitmap()
                    .load(AppVariables.getMarkerImage(categoryUid))
                    .apply(new RequestOptions()
                            .error(R.drawable.img_marker_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                    )
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                            mMarker = new Marker();
                            mMarker.setPosition(position);
                            mMarker.setIconPerspectiveEnabled(true);

                            mMarker.setIcon(OverlayImage.fromResource(R.drawable.img_marker_default));

                            // In the Naver SDK a width and height of 0 mean automatic size, so the
                            // marker takes the icon's own dimensions.
                            mMarker.setWidth(0);
                            mMarker.setHeight(0);
                            // Anchor (0.5, 1) puts the bottom center of the icon on the
                            // coordinate, so the marker tip points at the spot.
                            mMarker.setAnchor(new PointF(.5f, 1f));
                            mMarker.setMap(mNaverMap);

                            final InfoWindow window = new InfoWindow();
                            window.setAdapter(new InfoWindow.DefaultTextAdapter(mContext) {
                                @NonNull
                                @Override
                                public CharSequence getText(@NonNull InfoWindow infoWindow) {
                                    return markerText;
                                }
                            });

                            mMarker.setOnClickListener(new Overlay.OnClickListener() {
                                @Override
                                public boolean onClick(@NonNull Overlay overlay) {
                                    Marker marker = (Marker) overlay;
                                    // getInfoWindow returns the window currently open on this
                                    // marker; null means none is open, so a click opens it, and a
                                    // second click closes it.
                                    if (marker.getInfoWindow() == null) {
                                        window.open(marker);
                                    } else {
                                        window.close();
                                    }
                                    return true;
                                }
                            });

                            // Unlike the branch in onResourceReady, opening this window does not
                            // close the other mapping windows.
                            mMappingMarkerList.add(mMarker);
                            mMappingInfoWindowList.add(window);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mMarker = new Marker();
                            mMarker.setPosition(position);
                            mMarker.setIconPerspectiveEnabled(true);

                            mMarker.setIcon(OverlayImage.fromBitmap(resource));

                            mMarker.setWidth(0);
                            mMarker.setHeight(0);
                            mMarker.setAnchor(new PointF(.5f, 1f));
                            mMarker.setMap(mNaverMap);

                            final InfoWindow window = new InfoWindow();
                            window.setAdapter(new InfoWindow.DefaultTextAdapter(mContext) {
                                @NonNull
                                @Override
                                public CharSequence getText(@NonNull InfoWindow infoWindow) {
                                    return markerText;
                                }
                            });

                            // Added before the click listener is set, so the loop in that listener
                            // also sees this marker's own window and skips it by comparing
                            // markers.
                            mMappingMarkerList.add(mMarker);
                            mMappingInfoWindowList.add(window);

                            mMarker.setOnClickListener(new Overlay.OnClickListener() {
                                @Override
                                public boolean onClick(@NonNull Overlay overlay) {
                                    Marker marker = (Marker) overlay;
                                    if (marker.getInfoWindow() == null) {
                                        // 현재 마커에 정보 창을 연다.
                                        window.open(marker);

                                        // 다른 마커의 정보창은 닫는다.
                                        for (int i = 0; i < mMappingInfoWindowList.size(); i++) {
                                            // Only windows attached to other markers are closed,
                                            // so at most one mapping info window stays open after
                                            // a click.
                                            if (mMappingInfoWindowList.get(i).getMarker() != marker) {
                                                mMappingInfoWindowList.get(i).close();
                                            }
                                        }
                                    } else {
                                        window.close();
                                    }
                                    return true;
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Every point gets the default marker; a null list is ignored and an empty one just clears the
     * list.
     */
    public void showMarkers(ArrayList<LatLng> latLngList) {
        if (latLngList == null) {
            return;
        }

        // Earlier markers are only forgotten here; clearPOIOverlay is what detaches them from the
        // map.
        mMarkerList.clear();

        int size = latLngList.size();
        for (int i = 0; i < size; i++) {
            mMarker = new Marker();
            mMarker.setPosition(latLngList.get(i));
            mMarker.setIconPerspectiveEnabled(true);

            mMarker.setIcon(OverlayImage.fromResource(R.drawable.img_marker_default));

            mMarker.setWidth(0);
            mMarker.setHeight(0);
            mMarker.setAnchor(new PointF(.5f, 1f));

            mMarker.setMap(mNaverMap);

            mMarkerList.add(mMarker);
        }
    }

    public void showPOIs(String type, ArrayList<LatLng> latLngList) {
        // "L" draws a polyline and "G" a polygon, both over point markers; any other type draws
        // nothing but still recenters the map.
        if (type.equals("L")) {
            showMarkers(latLngList);
            showPolyline(latLngList);
        } else if (type.equals("G")) {
            showMarkers(latLngList);
            showPolygon(latLngList);
        }

        // Centers on the last point, e.g. for three points the camera moves to the third.
        if (latLngList != null && latLngList.size() > 0) {
            setMapCenter(latLngList.get(latLngList.size() - 1));
        }
    }

    public void showPolygon(ArrayList<LatLng> latLngList) {
        // A polygon needs at least three vertices; with two points under type "G" only the markers
        // appear.
        if (latLngList == null || latLngList.size() < 3) {
            return;
        }

        mPolygonOverlay = new PolygonOverlay();
        mPolygonOverlay.setCoords(latLngList);
        mPolygonOverlay.setMap(mNaverMap);

        // Fill and outline are set after the overlay is already attached to the map.
        mPolygonOverlay.setColor(getResources().getColor(R.color.gray_half));
        mPolygonOverlay.setOutlineColor(Color.BLUE);
        mPolygonOverlay.setOutlineWidth(3);
    }

    public void showPolyline(ArrayList<LatLng> latLngList) {
        // A line needs at least two points; a single point under type "L" shows only its marker.
        if (latLngList == null || latLngList.size() < 2) {
            return;
        }

        mPolylineOverlay = new PolylineOverlay();
        mPolylineOverlay.setCoords(latLngList);
        mPolylineOverlay.setMap(mNaverMap);

        mPolylineOverlay.setWidth(3);
        mPolylineOverlay.setColor(Color.BLUE);
        // The pattern alternates dashes 10 long with gaps 5 long, giving a dashed line.
        mPolylineOverlay.setPattern(10, 5);
        mPolylineOverlay.setCapType(PolylineOverlay.LineCap.Round);
    }

    public void zoomIn() {
        // Moves the camera one zoom level with a linear animation; the camera change listener then
        // stores the new level.
        mNaverMap.moveCamera(CameraUpdate.zoomIn().animate(CameraAnimation.Linear));
    }

    public void zoomOut() {
        mNaverMap.moveCamera(CameraUpdate.zoomOut().animate(CameraAnimation.Linear));
    }
}
