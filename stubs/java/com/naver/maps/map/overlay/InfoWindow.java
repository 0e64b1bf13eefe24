// Stand-in for the Naver Map SDK's InfoWindow (com.naver.maps.map.overlay): open puts it on a
// marker (and on that marker's map), close takes it off; the adapter gives its text.
package com.naver.maps.map.overlay;

import android.content.Context;

import androidx.annotation.NonNull;

public class InfoWindow extends Overlay {

    public abstract static class DefaultTextAdapter {

        public DefaultTextAdapter(@NonNull Context context) {
        }

        @NonNull
        public abstract CharSequence getText(@NonNull InfoWindow infoWindow);
    }

    private DefaultTextAdapter mAdapter;
    private Marker mMarker;

    public void setAdapter(@NonNull DefaultTextAdapter adapter) {
        // The adapter is kept but never asked for text; nothing is drawn.
        mAdapter = adapter;
    }

    public Marker getMarker() {
        return mMarker;
    }

    public void open(@NonNull Marker marker) {
        close();
        mMarker = marker;
        marker.infoWindow = this;
        setMap(marker.getMap());
    }

    public void close() {
        if (mMarker != null) {
            mMarker.infoWindow = null;
            mMarker = null;
        }
        setMap(null);
    }
}
