// Stand-in for the Naver Map SDK's CameraAnimation (com.naver.maps.map).
package com.naver.maps.map;

public enum CameraAnimation {
    Linear,
    Fly
}
