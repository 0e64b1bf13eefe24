// Stand-in for the Naver Map SDK's Marker (com.naver.maps.map.overlay): an overlay that knows
// the info window open on it; position and look are accepted and ignored (nothing is drawn).
package com.naver.maps.map.overlay;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;

public class Marker extends Overlay {
    InfoWindow infoWindow;

    public void setPosition(LatLng position) {
    }

    public void setIconPerspectiveEnabled(boolean enabled) {
    }

    public void setIcon(OverlayImage icon) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setAnchor(PointF anchor) {
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
