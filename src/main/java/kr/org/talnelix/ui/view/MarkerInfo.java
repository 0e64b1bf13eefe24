/*
 * Holds a point's coordinates and category uid in final fields set only by the constructor, so an
 * instance never changes once created.
 */
package kr.org.talnelix.ui.view;

/**
 * One point of a mapping's shape; categoryUid picks the marker icon.
 */
public class MarkerInfo {
    private final double latitude;
    private final double longitude;
    private final int categoryUid;

    public MarkerInfo(double latitude, double longitude, int categoryUid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.categoryUid = categoryUid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCategoryUid() {
        return categoryUid;
    }
}
