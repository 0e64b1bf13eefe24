/*
 * Callback pair through which geocoding requests report a filled model or failure.
 */
package kr.org.talnelix.util.geocoding;

public interface GeocodingRequestListener {
    void requestSuccess(GeocodingModel data);
    void requestFailed();
}
