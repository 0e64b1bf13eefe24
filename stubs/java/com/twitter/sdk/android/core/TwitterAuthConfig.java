// Stand-in for Twitter Kit's TwitterAuthConfig (com.twitter.sdk.android.core): the app's consumer
// key pair, which the stand-in login does not need.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
