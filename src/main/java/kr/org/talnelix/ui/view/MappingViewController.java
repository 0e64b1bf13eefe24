/*
 * Contract for a map screen that sets up a Google map, draws loaded mapping data and searches
 * addresses.
 */
package kr.org.talnelix.ui.view;

import kr.org.talnelix.util.geocoding.GeocodingModel;

public interface MappingViewController {
    void initGoogleMap();
    void getMappingData();
    void addMarker();
    void addPolygon();
    void addPolyLine();
    void setViewPager();
    void searchAddress(GeocodingModel geocodingModel);
}
