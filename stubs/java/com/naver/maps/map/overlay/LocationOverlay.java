// Stand-in for the Naver Map SDK's LocationOverlay (com.naver.maps.map.overlay): the map's one
// current-location mark; position and bearing are accepted and ignored (nothing is drawn).
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

public class LocationOverlay {

    public void setPosition(LatLng position) {
    }

    public void setBearing(float bearing) {
    }
}
