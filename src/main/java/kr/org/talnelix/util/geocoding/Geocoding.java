/*
 * Static entry point for geocoding requests. builder() and with(context) both return one lazily
 * created shared Builder, and with also keeps the context in a weak reference. key(...) places the
 * API headers on that shared builder, so builder() or with(...) must run first, or key meets a
 * null builder. Builder exposes GeocodingBuilder's package-private request and setup methods
 * publicly, and Geocoding_URL holds endpoint strings built from AppConstants.getBaseUrl().
 */
package kr.org.talnelix.util.geocoding;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

import kr.org.talnelix.AppConstants;

public class Geocoding {

    static final String tag = "Geocoding";

    private static WeakReference<Context> contextReference;
    private static WeakReference<Builder> builderReference;
    private static Builder builder;

    /**
     * Later calls return the same instance, so its listener, url and headers are shared by every
     * caller.
     */
    public static Builder builder() {
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    /**
     * Builds the form-encoded content type and the two API key headers and hands them to the
     * shared builder.
     */
    public static Builder key(String clientId, String secretKey) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        headers.put("X-NCP-APIGW-API-KEY-ID", clientId);
        headers.put("X-NCP-APIGW-API-KEY", secretKey);
        builder.setHeaders(headers);

        return builder;
    }

    /**
     * A null context is rejected with IllegalStateException; a non-null one is held only weakly by
     * the static field.
     */
    public static Builder with(Context context) {
        if (context == null) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "%s :: Context must not be null!", tag));
        } else {
            contextReference = new WeakReference<>(context);
            return builder();
        }
    }

    private static Builder with() {
        if (builderReference == null)
            builderReference = new WeakReference<>(new Builder());

        return builderReference.get().context(contextReference.get());
    }

    /**
     * These strings are concatenated once, when the interface is initialized.
     */
    interface Geocoding_URL {
        String Geocode_N = AppConstants.getBaseUrl() + "/map-geocode/v2/geocode";
        String RGeocode_N = AppConstants.getBaseUrl() + "/map-reversegeocode/v2/gc";
    }

    public static class Builder extends GeocodingBuilder<Builder> {
        @Override
        public void geocoding(String address) {
            super.geocoding(address);
        }

        @Override
        public void reverseGeocoding(double latitude, double longitude) {
            super.reverseGeocoding(latitude, longitude);
        }

        @Override
        public void setHeaders(HashMap<String, String> headers) {
            super.setHeaders(headers);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        /**
         * Private, so instances are created only through the enclosing class.
         */
        private Builder() {
        }
    }
}
