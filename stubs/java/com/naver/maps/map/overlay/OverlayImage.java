// Stand-in for the Naver Map SDK's OverlayImage (com.naver.maps.map.overlay): an icon given as a
// drawable resource or a bitmap (nothing is drawn, so it keeps neither).
package com.naver.maps.map.overlay;

import android.graphics.Bitmap;

public class OverlayImage {

    private OverlayImage() {
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage();
    }

    public static OverlayImage fromBitmap(Bitmap bitmap) {
        return new OverlayImage();
    }
}
