// Stand-in for the Naver Map SDK's NaverMap (com.naver.maps.map): nothing is rendered; the camera,
// the overlays on the map and the listeners are kept in memory; a camera move calls the change listeners
// at once and the idle listeners after it on the main looper, as the SDK does once the map is drawn.
package com.naver.maps.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.LocationOverlay;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class NaverMap {

    public interface OnCameraChangeListener {
        void onCameraChange(int reason, boolean animated);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(@NonNull PointF point, @NonNull LatLng coord);
    }

    private final UiSettings mUiSettings = new UiSettings();
    private final LocationOverlay mLocationOverlay = new LocationOverlay();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<OnCameraChangeListener> mCameraChangeListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> mCameraIdleListeners = new ArrayList<>();
    private OnMapClickListener mMapClickListener;
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(37.5666, 126.9784), 14);

    NaverMap() {
    }

    @NonNull
    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    @NonNull
    public LocationOverlay getLocationOverlay() {
        return mLocationOverlay;
    }

    /** The overlays now on this map; Overlay.setMap adds and removes them. */
    @NonNull
    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        mCameraPosition = update.apply(mCameraPosition);
        // -1: a move made by the app's code, not by a gesture.
        for (OnCameraChangeListener listener : new ArrayList<>(mCameraChangeListeners)) {
            listener.onCameraChange(-1, update.animation != null);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnCameraIdleListener listener : new ArrayList<>(mCameraIdleListeners)) {
                listener.onCameraIdle();
            }
        });
    }

    /**
     * Lite mode is accepted and ignored here.
     */
    public void setLiteModeEnabled(boolean enabled) {
    }

    public void addOnCameraChangeListener(@NonNull OnCameraChangeListener listener) {
        mCameraChangeListeners.add(listener);
    }

    public void addOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
        mCameraIdleListeners.add(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return mMapClickListener;
    }
}
