// Stand-in for the Naver Map SDK's PolygonOverlay (com.naver.maps.map.overlay): an area; its
// coordinates and look are accepted and ignored (nothing is drawn).
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

import java.util.List;

public class PolygonOverlay extends Overlay {
    public void setCoords(List<LatLng> coords) {
    }

    public void setColor(int color) {
    }

    public void setOutlineColor(int color) {
    }

    public void setOutlineWidth(int width) {
    }
}
