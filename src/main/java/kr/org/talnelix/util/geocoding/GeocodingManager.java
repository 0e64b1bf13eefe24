/*
 * Converts between addresses and coordinates through one of several back ends picked by a static
 * selector. Callers set shared static state in order: with() stores the Context used by the
 * platform Geocoder, type() picks the back end, and key() stores credentials for that back end.
 * Then getAddress() turns coordinates into an address, or getLocation() turns an address into
 * coordinates. Outcomes go to a GeocodingRequestListener. The platform path calls it
 * synchronously, while the Naver path runs an AsyncTask that sends an HTTP GET with key headers
 * and parses the JSON reply in onPostExecute. Results are written back into the GeocodingModel the
 * caller passed in.
 */
package kr.org.talnelix.util.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.util.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeocodingManager {
    private static final String TAG = "GeocodingManager";

    /**
     * Single shared instance returned by every static method so calls can be chained; it carries
     * no state of its own, because every setting lives in static fields shared by all callers.
     */
    private static final GeocodingManager instance = new GeocodingManager();

    private static final GeocodingModel mGeocodingModel = null;
    /**
     * Set by with() and read only when a platform Geocoder is built; being static, it stays
     * referenced until with() is called again.
     */
    private static Context mContext = null;
    /**
     * Filled by key() for whichever kind is selected at that moment; the Naver pair is handed to
     * the request tasks as the ID and secret headers.
     */
    private static String mGoogleClientKey, mNaverClientKey, mNaverSecretKey, mDaumClientKey;

    //standard 0,   google 1,   daum 2,     naver 3
    //밖에서 변경하지 않으면 기본오신 0으로 되어있음
    //변경하려면 activity나 fragment에서 type()함수를 호출한후 key() 함수를 호출함
    private static int accessKind = GeocodingKind.standard;

    /**
     * Do-nothing listener that the one-argument getAddressWithStandard reports to, instead of a
     * caller-supplied listener.
     */
    private static final GeocodingRequestListener listener = new GeocodingRequestListener(){
        @Override
        public void requestSuccess(GeocodingModel data) { }

        @Override
        public void requestFailed() {}

    };

    /**
     * Returns the shared instance without changing any setting.
     */
    public static GeocodingManager getInstance() {
        return instance;
    }

    /**
     * Must run before a standard-kind request, because the platform Geocoder is built from this
     * context.
     */
    public static GeocodingManager with(Context context) {
        mContext = context;
        return instance;
    }

    /**
     * Switches the back end for all later calls from every caller; a value other than the four
     * GeocodingKind constants makes getAddress and getLocation return without doing anything.
     */
    public static GeocodingManager type( int type ) {
        accessKind = type;
        return instance;
    }

    /**
     * Stores the keys under whichever kind type() last selected, so calling key() before type()
     * files them under the previous kind. The standard kind needs no key and ignores both
     * arguments, and secretKey is kept only for Naver.
     */
    public static GeocodingManager key( String clientKey , String secretKey ) {
        if(accessKind == GeocodingKind.standard) {
            return instance;
        } else if(accessKind == GeocodingKind.google) {
            mGoogleClientKey = clientKey;
        } else if(accessKind == GeocodingKind.daum) {
            mDaumClientKey = clientKey;
        } else if(accessKind == GeocodingKind.naver) {
            mNaverClientKey = clientKey;
            mNaverSecretKey = secretKey;
        }
        return instance;
    }

    /**
     * Dispatches on accessKind; getting the instance back does not mean the lookup has finished,
     * since the Naver path completes later on the main thread.
     */
    public static GeocodingManager getAddress( GeocodingModel model , GeocodingRequestListener listener ) {
        if(accessKind == GeocodingKind.standard) {
            getAddressWithStandard( model , listener );
        } else if(accessKind == GeocodingKind.google) {
            getAddressWithGoogle( model , listener );
        } else if(accessKind == GeocodingKind.daum) {
            getAddressWithDaum( model , listener );
        } else if(accessKind == GeocodingKind.naver) {
            getAddressWithNaver( model , listener );
        }
        return instance;
    }

    public static GeocodingManager getLocation( GeocodingModel model , GeocodingRequestListener listener ) {
        if(accessKind == GeocodingKind.standard) {
            getLocationWithStandard( model , listener );
        } else if(accessKind == GeocodingKind.google) {
            getLocationWithGoogle( model , listener );
        } else if(accessKind == GeocodingKind.daum) {
            getLocationWithDaum( model , listener );
        } else if(accessKind == GeocodingKind.naver) {
            // With the Naver kind and no address in the model, the request becomes a reverse
            // lookup from the model's coordinates, so the caller receives an address instead of
            // coordinates.
            if (model.getAddress() == null) {
                getAddressWithNaver(model, listener);
                return instance;
            }
            getLocationWithNaver( model , listener );
        }
        return instance;
    }

    private interface API_URL {
        String Geocode_G = "";
        String RGeocode_G = "";
        /**
         * The Naver endpoints are built from the configured base URL when this interface is first
         * loaded.
         */
        String Geocode_N = AppConstants.getBaseUrl() + "/map-geocode/v2/geocode";
        String RGeocode_N = AppConstants.getBaseUrl() + "/map-reversegeocode/v2/gc";
        String Geocode_D = "";
        String RGeocode_D = "";
        String Geocode_S = "";
        String RGeocode_S = "";
    }

    // ClientID, Secret ID 총 값 2개의 발급된 Key값을 넣어서 사용함.
    public interface API_KEY {
        String Client = "";
        String Secret = "";
    }


    
    // [네이버]
    // 주소 -> 좌표
    private static void getLocationWithNaver( GeocodingModel model , GeocodingRequestListener listener ) {
        String query = null;
        try {
            // A null address never reaches this line through getLocation, which sends that case to
            // the reverse lookup instead.
            query = URLEncoder.encode( model.getAddress(), "UTF-8");
            String [] params = new String[] { mNaverClientKey, mNaverSecretKey, query };
            GeocodeApiTask task = new GeocodeApiTask( listener , model );
            task.execute(params);
        } catch (UnsupportedEncodingException e) {
            LogManager.debugPrintStackTrace(e);
        }
    }

    // [네이버]
    // 좌표 -> 주소
    private static void getAddressWithNaver(GeocodingModel model, GeocodingRequestListener listener) {
        try {
            // Naver takes longitude first: longitude 127.0 and latitude 37.5 give "127.0,37.5",
            // which encodes to "127.0%2C37.5".
            String query = model.getLongitude() + "," + model.getLatitude();
            String encodedQuery = URLEncoder.encode(query, "UTF-8");

            ReverseGeocodeApiTask task = new ReverseGeocodeApiTask(listener, model);
            task.execute(new String[]{mNaverClientKey, mNaverSecretKey, encodedQuery});
        } catch (UnsupportedEncodingException e) {
            LogManager.debugPrintStackTrace(e);
        }
    }

    // [안드로이드] (X)
    // 주소 -> 좌표
    private static void getLocationWithStandard( GeocodingModel model , GeocodingRequestListener listener ) {
        List<Address> addresses = null;

        try {
            // Uses mContext set by with(); calling this before with() gives the Geocoder a null
            // context, and the exception is reported as a failure below.
            Geocoder geocoder = new Geocoder(mContext, Locale.KOREAN);
            addresses = geocoder.getFromLocationName(model.getAddress(), 1);
            if(addresses != null) {
                for(Address addr : addresses) {
                }
            }

        } catch (Exception e) {
            listener.requestFailed();
            return;
        }
        // Reports success with the model unchanged, even when the lookup found nothing.
        listener.requestSuccess(model);
    }

    // [안드로이드]
    // 좌표 -> 주소, 결과는 기본 리스너로 전달
    private static GeocodingRequestListener getAddressWithStandard( GeocodingModel model )
    {
        // Same parsing as the two-argument version below, but the outcome goes to the static no-op
        // listener, and that listener is what gets returned.
        List<Address> addresses = null;
        StringBuilder sb = new StringBuilder();

        try {
            double latitude = model.getLatitude();
            double longitude = model.getLongitude();

            Geocoder geocoder = new Geocoder(mContext, Locale.KOREAN);
            // Asks for at most one address, so the outer loop runs zero or one time.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if(addresses != null) {
                for(Address addr : addresses) {
                    int idx = addr.getMaxAddressLineIndex();
                    String[] buf = null;
                    for(int i=0; i<=idx; i++) {
                        sb = new StringBuilder(addr.getAddressLine(i));
                        buf = sb.toString().split(" ", 4);
                        sb = new StringBuilder();
                        for(int j=1; j<buf.length; j++) {
                            if (!buf[j].equals("")) {
                                sb.append(buf[j]);
                                sb.append(" ");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            sb = new StringBuilder();
        }

        if( sb.length() != 0 ) {
            model.setAddress( sb.toString() );
            listener.requestSuccess(model);
        } else {
            listener.requestFailed();
        }

        // Returns the static no-op listener itself, not a result.
        return listener;
    }

    // [안드로이드]
    // 좌표 -> 주소
    private static void getAddressWithStandard( GeocodingModel model , GeocodingRequestListener listener )
    {
        List<Address> addresses = null;
        StringBuilder sb = new StringBuilder();

        try {
            double latitude = model.getLatitude();
            double longitude = model.getLongitude();

            Geocoder geocoder = new Geocoder(mContext, Locale.KOREAN);
            // Asks for at most one address, so the outer loop below runs zero or one time.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if(addresses != null) {
                for(Address addr : addresses) {
                    int idx = addr.getMaxAddressLineIndex();
                    String[] buf = null;
                    // Each address line replaces sb, so only the last line's text survives. A line
                    // is split into at most four pieces and the first piece is dropped: "A B C D
                    // E" gives ["A","B","C","D E"], and sb becomes "B C D E " with a trailing
                    // space. Empty pieces caused by doubled spaces are skipped.
                    for(int i=0; i<=idx; i++) {
                        sb = new StringBuilder(addr.getAddressLine(i));
                        buf = sb.toString().split(" ", 4);
                        sb = new StringBuilder();
                        for(int j=1; j<buf.length; j++) {
                            if (!buf[j].equals("")) {
                                sb.append(buf[j]);
                                sb.append(" ");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null context or a failed lookup, clears the text so the
            // failure branch below runs.
            sb = new StringBuilder();
        }

        // An empty result, whether from no match or from a line holding only one word, is reported
        // as failure and leaves the model's address unchanged.
        if( sb.length() != 0 ) {
            model.setAddress( sb.toString() );
            listener.requestSuccess(model);
        } else {
            listener.requestFailed();
        }
    }

    private static void getLocationWithGoogle( GeocodingModel model , GeocodingRequestListener listener )
    {
        // Reports failure at once; no request is made.
        listener.requestFailed();
    }

    private static void getAddressWithGoogle( GeocodingModel model , GeocodingRequestListener listener )
    {
        // Reports failure at once; no request is made.
        listener.requestFailed();
    }

    private static void getLocationWithDaum( GeocodingModel model , GeocodingRequestListener listener )
    {
        // Reports failure at once; no request is made.
        listener.requestFailed();
    }

    private static void getAddressWithDaum( GeocodingModel model , GeocodingRequestListener listener )
    {

    }

    /**
     * Forward lookup: builds the Naver geocode URL and returns the raw response body on a worker
     * thread, then parses it on the main thread into candidate models attached to the caller's
     * model.
     */
    private static class GeocodeApiTask extends AsyncTask<String, Void, String> {
        GeocodingRequestListener requestListener;
        GeocodingModel model;

        public GeocodeApiTask( GeocodingRequestListener requestListener , GeocodingModel model ) {
            this.requestListener = requestListener;
            this.model = model;
        }

        @Override
        protected void onPreExecute() { }

        @Override
        protected String doInBackground(String... strings) {
            // Reads the arguments by position, in the order the caller built them: client ID,
            // secret, then the already-encoded query.
            String clientId = strings[0];
            String clientSecret = strings[1];
            String query = strings[2];
            StringBuffer response = null;
            BufferedReader inputReader;

            try {
                String line;
                // The page number comes from the caller's model, with up to 100 results requested
                // per page.
                String apiURL = API_URL.Geocode_N + "?query=" + query+"&output=json&page="+model.page+"&count=100";
                URL url = new URL(apiURL);

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setRequestProperty("X-NCP-APIGW-API-KEY-ID", clientId);
                conn.setRequestProperty("X-NCP-APIGW-API-KEY", clientSecret);

                // A non-200 reply's error body is still read and returned, so its JSON decides the
                // outcome in onPostExecute.
                if( conn.getResponseCode() == HttpURLConnection.HTTP_OK )
                    inputReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                else
                    inputReader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));

                response = new StringBuffer();
                while ((line = inputReader.readLine()) != null) response.append(line);
                inputReader.close();
            } catch (Exception e) {
                LogManager.debugPrintStackTrace(e);
                // An empty string makes the JSONObject constructor in onPostExecute throw
                // JSONException, so every failure caught here ends in requestFailed.
                return "";
            }
            return response.toString();
        }

        @Override
        protected void onPostExecute(String data) {
            ArrayList<GeocodingModel> modelArray = new ArrayList<GeocodingModel>();
            try {
                JSONObject responsePack = new JSONObject(data);
                GeocodingModel temp;
                String rAddress , jAddress , longitude, latitude;

                // A reply without a status string throws JSONException and also ends in failure.
                if(!responsePack.getString("status").equals("OK")) {
                    requestListener.requestFailed();
                    return;
                }

                JSONObject obj = responsePack.getJSONObject("meta");
                int totalCount = obj.getInt("totalCount");
                int page = obj.getInt("page");
                // A count of zero is treated as failure even when the status is OK.
                if (!(obj.getInt("count") > 0)) {
                    requestListener.requestFailed();
                    return;
                }
                JSONArray addresses = responsePack.getJSONArray("addresses");
                int length = addresses.length();
                for(int i = 0; i < length; i++) {
                    temp = new GeocodingModel();
                    JSONObject element = addresses.getJSONObject(i);
                    rAddress = element.getString("roadAddress");
                    jAddress = element.getString("jibunAddress");
                    // x is the longitude and y the latitude, both parsed from strings; each match
                    // keeps the lot-number address as its address.
                    longitude = element.getString("x");
                    latitude = element.getString("y");
                    temp.setAddress(jAddress);
                    temp.setLatitude(Double.parseDouble(latitude));
                    temp.setLongitude(Double.parseDouble(longitude));
                    modelArray.add(temp);
                }
                // Paging data and matches are stored on the caller's own model, which is then
                // passed back through requestSuccess.
                model.setPage(page);
                model.setTotalCount(totalCount);
                model.addModels(modelArray);
                requestListener.requestSuccess(model);
            } catch (JSONException e) {
                LogManager.debugPrintStackTrace(e);
                requestListener.requestFailed();
            }
        }
    }

    /**
     * Reverse lookup: asks Naver for the addresses at one coordinate pair and joins every result
     * into the model's address string.
     */
    private static class ReverseGeocodeApiTask extends AsyncTask<String, Void, String> {
        GeocodingRequestListener requestListener = null;
        GeocodingModel model = null;

        ReverseGeocodeApiTask(GeocodingRequestListener requestListener, GeocodingModel model) {
            this.requestListener = requestListener;
            this.model = model;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            String clientId = strings[0];
            String clientSecret = strings[1];
            String query = strings[2];
            StringBuffer response = null;
            BufferedReader inputReader;

            try {
                String line;
                // The coords parameter already holds the encoded longitude,latitude pair built by
                // getAddressWithNaver.
                String apiURL = API_URL.RGeocode_N + "?request=coordsToaddr&coords=" + query + "&output=json&orders=addr&count=100";
                URL url = new URL(apiURL);

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setRequestProperty("X-NCP-APIGW-API-KEY-ID", clientId);
                conn.setRequestProperty("X-NCP-APIGW-API-KEY", clientSecret);

                if( conn.getResponseCode() == HttpURLConnection.HTTP_OK )
                    inputReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                else
                    inputReader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));

                response = new StringBuffer();
                while ((line = inputReader.readLine()) != null) response.append(line);
                inputReader.close();
            } catch (Exception e) {
                LogManager.debugPrintStackTrace(e);
                return "";
            }
            return response.toString();
        }

        @Override
        protected void onPostExecute(String data) {
            try {
                JSONObject responsePack = new JSONObject(data);
                // This reply's status is an object with code, name and message, unlike the plain
                // status string of the forward reply; a missing field throws and ends in failure.
                JSONObject status = responsePack.getJSONObject("status");
                int code = status.getInt("code");
                String name = status.getString("name");
                String message = status.getString("message");

                StringBuilder sb1;
                String rAddress;

                sb1 = new StringBuilder();

                // Success requires all three status fields to match at once.
                if(code == 0 && name.equals("ok") && message.equals("done")) {
                    JSONArray addresses = responsePack.getJSONArray("results");
                    int length = addresses.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject rObject = addresses.getJSONObject(i);

                        // 지역 정보 객체
                        JSONObject regionObject = rObject.getJSONObject("region");
                        JSONObject area1Object = regionObject.getJSONObject("area1");
                        JSONObject area2Object = regionObject.getJSONObject("area2");
                        JSONObject area3Object = regionObject.getJSONObject("area3");
                        JSONObject area4Object = regionObject.getJSONObject("area4");

                        String path1 = area1Object.getString("name");
                        String path2 = area2Object.getString("name");
                        String path3 = area3Object.getString("name");
                        String path4 = area4Object.getString("name");

                        // 지번 주소 객체
                        JSONObject landObject = rObject.getJSONObject("land");
                        String path5 = landObject.getString("number1");
                        String path6 = landObject.getString("number2");
                        String path7 = landObject.getJSONObject("addition0").getString("value");

                        // With area names A, B and C, an empty area4, number1 "12", and empty
                        // number2 and addition0 value, this gives "A B C  12- ", which the
                        // replacements below turn into "A B C 12 ".
                        rAddress  = path1+" "+path2+" "+path3+" "+path4+" "+path5+"-"+path6+" "+path7;
                        // 더블 공백을 단일 공백으로, 빈 부번의 "- "를 공백으로 전환
                        rAddress = rAddress.replace("  " , " ").replace("- ", " ");
                        // Results are joined with "||", so two results give "first||second"; when
                        // the results array is empty, the address becomes an empty string and
                        // success is still reported.
                        if( i == 0 ) sb1 = new StringBuilder(rAddress);
                        else {
                            sb1.append("||");
                            sb1.append(rAddress);
                        }
                    }
                    model.setAddress(sb1.toString());
                    requestListener.requestSuccess(model);
                } else {
                    requestListener.requestFailed();
                }

            } catch (JSONException e) {
                LogManager.debugPrintStackTrace(e);
                requestListener.requestFailed();
            }
        }

    }
}
