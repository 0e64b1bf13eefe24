// Stand-in for FirebaseUI Auth's sign-in screens (com.firebase.ui.auth): no phone number is asked
// or verified; it signs the stand-in account in to FirebaseAuth and returns RESULT_OK at once.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

public class SignInActivity extends Activity {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.SIGN_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInWithCredential(new PhoneAuthCredential());
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
