// Stand-in for Naver login's OAuthLogin (com.nhn.android.naverlogin): login succeeds at once with a
// stand-in token; requestApi GETs the url with that token (the backend replacement answers the profile).
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Login always succeeds with a fixed token and shows no screen, unlike Naver login, which opens
 * its own login activity and can fail.
 */
public class OAuthLogin {
    private static final OAuthLogin sInstance = new OAuthLogin();
    private String mAccessToken;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return sInstance;
    }

    public void showDevelopersLog(boolean show) {
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        mAccessToken = "stub-naver-token";
        handler.post(() -> handler.run(true));
    }

    public String getAccessToken(Context context) {
        return mAccessToken;
    }

    public String requestApi(Context context, String accessToken, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
