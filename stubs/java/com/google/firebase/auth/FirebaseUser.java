// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth): the one stand-in account.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {

    FirebaseUser() {
    }

    public String getUid() {
        // These account values are fixed in this stub, whereas Firebase returns the signed-in
        // user's own values.
        return "12345678";
    }

    public String getDisplayName() {
        return "테스트사용자";
    }

    @Override
    public String getEmail() {
        return "stub@example.com";
    }

    public String getPhoneNumber() {
        return "+821012345678";
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(this);
    }
}
