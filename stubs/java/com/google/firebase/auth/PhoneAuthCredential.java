// Stand-in for Firebase Auth's PhoneAuthCredential (com.google.firebase.auth): a verified phone number.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    public PhoneAuthCredential() {
        super("phone");
    }
}
