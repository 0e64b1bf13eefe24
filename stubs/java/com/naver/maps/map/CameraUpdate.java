// Stand-in for the Naver Map SDK's CameraUpdate (com.naver.maps.map): a move of the camera's centre
// and/or zoom, applied by NaverMap.moveCamera.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/**
 * The duration given to animate is ignored, unlike Naver Map, which animates the camera over that
 * time.
 */
public class CameraUpdate {
    private final LatLng mTarget;
    private final double mZoom;
    private final double mZoomBy;
    CameraAnimation animation;

    private CameraUpdate(LatLng target, double zoom, double zoomBy) {
        mTarget = target;
        mZoom = zoom;
        mZoomBy = zoomBy;
    }

    public static CameraUpdate scrollAndZoomTo(LatLng target, double zoom) {
        return new CameraUpdate(target, zoom, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, Double.NaN, 1);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, Double.NaN, -1);
    }

    public CameraUpdate animate(CameraAnimation animation) {
        this.animation = animation;
        return this;
    }

    public CameraUpdate animate(CameraAnimation animation, long duration) {
        return animate(animation);
    }

    CameraPosition apply(CameraPosition position) {
        double zoom = Double.isNaN(mZoom) ? position.zoom + mZoomBy : mZoom;
        return new CameraPosition(mTarget != null ? mTarget : position.target, Math.max(0, Math.min(21, zoom)));
    }
}
