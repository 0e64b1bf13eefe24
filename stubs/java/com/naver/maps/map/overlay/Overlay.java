// Stand-in for the Naver Map SDK's Overlay (com.naver.maps.map.overlay): setMap puts the overlay in
// (or takes it out of) the map's in-memory list; performClick calls the click listener.
package com.naver.maps.map.overlay;

import androidx.annotation.NonNull;

import com.naver.maps.map.NaverMap;

public abstract class Overlay {

    public interface OnClickListener {
        boolean onClick(@NonNull Overlay overlay);
    }

    private NaverMap mMap;
    private OnClickListener mOnClickListener;

    public NaverMap getMap() {
        return mMap;
    }

    public void setMap(NaverMap map) {
        if (mMap != null) {
            mMap.getOverlays().remove(this);
        }
        mMap = map;
        if (map != null) {
            map.getOverlays().add(this);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public boolean performClick() {
        return mOnClickListener != null && mOnClickListener.onClick(this);
    }
}
