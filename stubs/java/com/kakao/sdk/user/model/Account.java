// Stand-in for the Kakao SDK's Account (com.kakao.sdk.user.model): the Kakao account's profile.
package com.kakao.sdk.user.model;

public class Account {
    private final Profile profile;

    public Account(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }
}
