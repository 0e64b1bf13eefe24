/*
 * Builds Retrofit service proxies for the app's base URL that parse replies with Gson, and wraps
 * plain strings as text parts for multipart calls. Each createService call makes a new OkHttp
 * client and sets it on the shared Gson builder before building.
 */
package kr.org.talnelix.data.network.retrofit;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import kr.org.talnelix.AppConstants;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestController {
    private static final String FORM_DATA = "text/plain";
    private static final Retrofit.Builder builder = new Retrofit.Builder().baseUrl(AppConstants.getBaseUrl()).addConverterFactory(GsonConverterFactory.create());
    private static final Retrofit.Builder builderString = new Retrofit.Builder().baseUrl(AppConstants.getBaseUrl()).addConverterFactory(new StringConverterFactory());

    @NonNull
    public static RequestBody createPartFromString(String descriptionString) {
        // Wraps a value as a text/plain body, the type the @PartMap maps in the mapping and member
        // services hold.
        return RequestBody.create(MediaType.parse(FORM_DATA), descriptionString);
    }

    public static <S> S createService(Class<S> serviceClass) {
        // Connect, write and read may each take up to 300 seconds before the call fails with a
        // timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // every request asks for a JSON response
                    Request request = chain.request().newBuilder()
                            .addHeader("Accept", "application/json")
                            .build();
                    return chain.proceed(request);
                })
                .build();

        // The static builder is shared by every call, so each call replaces the client stored on
        // it before building.
        Retrofit retrofit = builder.client(okHttpClient).build();
        return retrofit.create(serviceClass);
    }
}
