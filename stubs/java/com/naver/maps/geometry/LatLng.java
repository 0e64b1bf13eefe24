// Stand-in for the Naver Map SDK's LatLng (com.naver.maps.geometry): a latitude/longitude pair.
package com.naver.maps.geometry;

import android.location.Location;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }
}
