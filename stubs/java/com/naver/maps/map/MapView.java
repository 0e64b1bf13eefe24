// Stand-in for the Naver Map SDK's MapView (com.naver.maps.map): an empty frame holding one
// in-memory NaverMap, handed to getMapAsync callers on the main looper.
package com.naver.maps.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class MapView extends FrameLayout {
    private final NaverMap mNaverMap = new NaverMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mNaverMap));
    }

    /**
     * Lifecycle calls do nothing; the in-memory map needs no setup.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
