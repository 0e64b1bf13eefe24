// Stand-in for the Naver Map SDK's PolylineOverlay (com.naver.maps.map.overlay): a line; its
// coordinates and look are accepted and ignored (nothing is drawn).
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

import java.util.List;

public class PolylineOverlay extends Overlay {

    public enum LineCap {
        Round
    }

    public void setCoords(List<LatLng> coords) {
    }

    public void setWidth(int width) {
    }

    public void setColor(int color) {
    }

    public void setPattern(int... pattern) {
    }

    public void setCapType(LineCap capType) {
    }
}
