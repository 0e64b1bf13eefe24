// Stand-in for Naver login's OAuthLogin (com.nhn.android.naverlogin): login succeeds at once with a
// stand-in token, and the profile API answers the one stand-in account.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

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
        return "{\"resultcode\":\"00\",\"message\":\"success\",\"response\":"
                + "{\"id\":\"12345678\",\"nickname\":\"테스트사용자\",\"name\":\"테스트사용자\",\"email\":\"stub@example.com\"}}";
    }
}
