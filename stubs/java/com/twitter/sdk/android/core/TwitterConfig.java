// Stand-in for Twitter Kit's TwitterConfig (com.twitter.sdk.android.core).
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {

    private TwitterConfig() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            // Ignores authConfig, which Twitter Kit's builder keeps.
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig();
        }
    }
}
