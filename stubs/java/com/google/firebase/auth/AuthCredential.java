// Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth): names the provider signed in with.
package com.google.firebase.auth;

public class AuthCredential {
    private final String mProvider;

    AuthCredential(String provider) {
        mProvider = provider;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getSignInMethod() {
        return mProvider;
    }
}
