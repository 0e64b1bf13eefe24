package kr.org.talnelix.ui.view;

/**
 * One point of a mapping's shape; uuid is the category uid that picks the marker icon.
 */
public class MarkerInfo {
    private final double latitude;
    private final double longitude;
    private final int uuid;

    public MarkerInfo(double latitude, double longitude, int uuid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.uuid = uuid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getUuid() {
        return uuid;
    }
}
