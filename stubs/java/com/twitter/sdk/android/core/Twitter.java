// Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android.core): nothing to set up for the stand-ins.
package com.twitter.sdk.android.core;

public class Twitter {

    public static void initialize(TwitterConfig config) {
    }
}
