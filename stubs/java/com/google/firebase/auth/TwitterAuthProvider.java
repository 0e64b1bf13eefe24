// Stand-in for Firebase Auth's TwitterAuthProvider (com.google.firebase.auth).
package com.google.firebase.auth;

public class TwitterAuthProvider {

    /**
     * The token and secret are ignored here; Firebase keeps them in the credential.
     */
    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential("twitter.com");
    }
}
