/*
 * Sends geocoding and reverse-geocoding GET requests with the loopj AsyncHttpClient and reports
 * each outcome to a GeocodingListener. Both request methods share one RequestParams and one
 * RequestHandle. Starting a request cancels any pending one and removes the other request kind's
 * parameters before adding its own. The url, headers and context must be set before a request is
 * made. The generic T lets the fluent setters return the subclass type.
 */
package kr.org.talnelix.util.geocoding;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.concurrent.Executors;

abstract class GeocodingBuilder<T extends GeocodingBuilder> {

    private HashMap<String, String> mParameters;

    private final AsyncHttpResponseHandler geocodingResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (responseBody != null) {
                String bodyString = new String(responseBody);
            }

            if (listener != null) {
                listener.onGeocoding(0, 0);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The Throwable's message, which may be null, is passed unchanged to the listener.
            String message = error.getMessage();

            if (listener != null) {
                listener.onFailure(message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    private final AsyncHttpResponseHandler reverseGeocodingResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (responseBody != null) {
                String bodyString = new String(responseBody);
            }

            if (listener != null) {
                listener.onReverseGeocoding("");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            // Failures of both request kinds go to the same onFailure callback, so the listener
            // can't tell which request failed.
            String message = error.getMessage();

            if (listener != null) {
                listener.onFailure(message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Reused by every request; because each request method removes the other kind's keys, a
     * geocode never sends coordinates and a reverse geocode never sends an address.
     */
    private final RequestParams requestParams = new RequestParams();
    private final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    private GeocodingListener listener;
    private Context context;
    private RequestHandle requestHandle;

    private String url;

    /**
     * Each builder gets 5-second connect and response timeouts, up to 3 retries spaced 1000 ms
     * apart, and its own pool of 10 threads for up to 10 connections.
     */
    GeocodingBuilder() {
        asyncHttpClient.setLoggingEnabled(false);
        asyncHttpClient.setEnableRedirects(true);
        asyncHttpClient.setMaxConnections(10);
        asyncHttpClient.setConnectTimeout(5000);
        asyncHttpClient.setResponseTimeout(5000);
        asyncHttpClient.setMaxRetriesAndTimeout(3, 1000);
        asyncHttpClient.setThreadPool(Executors.newFixedThreadPool(10));
    }

    void setParameters(HashMap<String, String> parameters) {
        this.mParameters = parameters;
    }

    public T context(Context context) {
        this.context = context;
        // The unchecked cast holds as long as each subclass declares itself as T, as
        // Geocoding.Builder does.
        return (T) this;
    }

    void geocoding(String address) {
        // Cancelling the previous handle means only the latest request's response is expected to
        // reach the listener.
        if (requestHandle != null)
            requestHandle.cancel(true);

        requestParams.remove("Latitude");
        requestParams.remove("Longitude");

        requestParams.put("Address", address);
        // Passing the context links the request to it inside the client; a url that has not been
        // set reaches get as null.
        requestHandle = asyncHttpClient.get(context, url, requestParams, geocodingResponseHandler);
    }

    public T geocodingListener(GeocodingListener listener) {
        this.listener = listener;
        return (T) this;
    }

    void reverseGeocoding(double latitude, double longitude) {
        if (requestHandle != null)
            requestHandle.cancel(true);

        requestParams.remove("Address");

        requestParams.put("Latitude", latitude);
        requestParams.put("Longitude", longitude);

        requestHandle = asyncHttpClient.get(context, url, requestParams, reverseGeocodingResponseHandler);
    }

    /**
     * Each entry is added to the client's headers, which are sent with every later request; a null
     * map throws here.
     */
    void setHeaders(HashMap<String, String> headers) {
        if (asyncHttpClient != null) {
            for(String key : headers.keySet())
                asyncHttpClient.addHeader(key, headers.get(key));
        }

    }

    void setUrl(String url) {
        this.url = url;
    }
}
