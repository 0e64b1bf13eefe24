// Stand-in for Firebase Auth's PhoneAuthProvider (com.google.firebase.auth): no SMS is sent; every
// number counts as verified at once.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

/**
 * Calls onVerificationCompleted synchronously for any number and sends no SMS, unlike Firebase,
 * which verifies asynchronously.
 */
public class PhoneAuthProvider {
    private static final PhoneAuthProvider sInstance = new PhoneAuthProvider();

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);
    }

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return sInstance;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        callbacks.onVerificationCompleted(new PhoneAuthCredential());
    }
}
