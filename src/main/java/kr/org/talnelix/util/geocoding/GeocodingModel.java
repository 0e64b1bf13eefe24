package kr.org.talnelix.util.geocoding;

import java.util.ArrayList;

/**
 * Geocoding request and result in one: the address or the coordinates to look up, the result page
 * (starting at 1) with the total count, and the results gathered over all pages.
 */
public class GeocodingModel {
    private String address;
    private double latitude;
    /**
     * Latitude and longitude stay 0.0 until set, so a reverse lookup needs both set.
     */
    private double longitude;
    /**
     * Package-private so the geocoding code can step pages directly. Pages count from 1.
     */
    int page = 1;
    private int totalCount;
    /**
     * The list is never replaced or cleared here, so results pile up across pages for the life of
     * the object.
     */
    private final ArrayList<GeocodingModel> models = new ArrayList<>();

    public GeocodingModel() {
    }

    public void addModels(ArrayList<GeocodingModel> models) {
        // A null list throws NullPointerException.
        this.models.addAll(models);
    }

    /**
     * Null until set; a null address makes the lookup a reverse one, from the coordinates.
     */
    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public ArrayList<GeocodingModel> getModels() {
        // This is the live list, not a copy, so changes a caller makes show up here.
        return models;
    }

    public int getPage() {
        return page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
