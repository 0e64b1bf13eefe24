// Stand-in for the Naver Map SDK's FusedLocationSource (com.naver.maps.map.util): the project only
// creates it; the fragment asks for location itself, so this holds nothing.
package com.naver.maps.map.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FusedLocationSource {

    public FusedLocationSource(@NonNull Fragment fragment, int permissionRequestCode) {
    }
}
