// Stand-in for the Kakao SDK's UserApiClient (com.kakao.sdk.user): KakaoTalk login is unavailable
// here; account login answers a token and `me` the one stand-in account, both right away.
package com.kakao.sdk.user;

import android.content.Context;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class UserApiClient {
    public static final UserApiClient instance = new UserApiClient();

    private UserApiClient() {
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        return false;
    }

    public void loginWithKakaoTalk(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(null, new UnsupportedOperationException("KakaoTalk is not installed"));
    }

    public void loginWithKakaoAccount(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(new OAuthToken(), null);
    }

    public void me(Function2<User, Throwable, Unit> callback) {
        // Always the same id and nickname, whoever logged in, and no thumbnail.
        callback.invoke(new User(12345678L, new Account(new Profile("테스트사용자", null))), null);
    }
}
