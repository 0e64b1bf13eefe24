// Stand-in for the Naver Map SDK's OnMapReadyCallback (com.naver.maps.map).
package com.naver.maps.map;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull NaverMap naverMap);
}
