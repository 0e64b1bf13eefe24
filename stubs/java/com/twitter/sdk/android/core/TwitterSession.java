// Stand-in for Twitter Kit's TwitterSession (com.twitter.sdk.android.core): a signed-in user's token.
package com.twitter.sdk.android.core;

/**
 * This session holds only the token, unlike Twitter Kit's, which also carries the user id and user
 * name.
 */
public class TwitterSession {
    private final TwitterAuthToken mAuthToken;

    public TwitterSession(TwitterAuthToken authToken) {
        mAuthToken = authToken;
    }

    public TwitterAuthToken getAuthToken() {
        return mAuthToken;
    }
}
