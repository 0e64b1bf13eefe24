// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth): any credential signs in the
// one stand-in account; the answer is a completed play-services Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();
    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * This stub ignores the credential and always succeeds. Firebase verifies it, and that can
     * fail.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user = new FirebaseUser();
        mCurrentUser = user;
        return Tasks.<AuthResult>forResult(() -> user);
    }
}
