// Stand-in for the Naver Map SDK's UiSettings (com.naver.maps.map): the stand-in map draws no
// controls, so the switches are accepted and ignored.
package com.naver.maps.map;

public class UiSettings {

    public void setZoomControlEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
