/*
 * Declares two contracts for the map location screen. One is for the activity: adding, removing
 * and listing points, resetting them, searching addresses and switching shape types. The other is
 * for the map fragment: finding the user's location, zooming, drawing points, lines and polygons,
 * clearing them, moving the camera and reporting the map centre.
 */
package kr.org.talnelix.ui.write.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.overlay.LocationOverlay;

import java.util.ArrayList;

import kr.org.talnelix.util.geocoding.GeocodingModel;

/*
 * 매핑 기록 지도 인터페이스
 * */
public interface MappingWriteMapController {

    interface Activity {
        void addLocation();
        void removeLocation();
        void searchAddress(GeocodingModel address);
        void setToggleView();
        ArrayList<LatLng> getLocation();
        void resetMarkers();
    }

    interface Fragment {
        void getCurrentLocation();
        void zoomIn();
        void zoomOut();
        void showMarker(LatLng point);
        void showMarkers(ArrayList<LatLng> locationList);
        void showPolyline(ArrayList<LatLng> locationList);
        void showPolygon(ArrayList<LatLng> locationList);
        void clearPOIOverlay();
        void animateCircle(LocationOverlay locationOverlay);
        void moveCamera(CameraUpdate cameraUpdate);
        LatLng getMapCenter();
    }
}
