// Stand-in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android.core.identity): authorize
// answers at once with the stand-in account's session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // Unlike Twitter Kit, which opens a sign-in screen, this succeeds at once with a fixed
        // token.
        callback.success(new Result<>(new TwitterSession(new TwitterAuthToken("stub-twitter-token", "stub-twitter-secret"))));
    }

    public void cancelAuthorize() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
