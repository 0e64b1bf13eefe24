// Stand-in for FirebaseUI Auth's IdpResponse (com.firebase.ui.auth): the sign-in screen's answer.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    private IdpResponse() {
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // Here any non-null intent gives a response, while FirebaseUI reads it from the intent's
        // extras.
        return resultIntent == null ? null : new IdpResponse();
    }
}
