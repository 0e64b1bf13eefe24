package kr.org.talnelix.util.geocoding;

/**
 * Results arrive as coordinates, as an address, or as a failure message.
 */
public interface GeocodingListener {

    void onGeocoding(double latitude, double longitude);
    void onReverseGeocoding(String address);
    void onFailure(String message);
}
