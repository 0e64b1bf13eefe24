// Stand-in for Firebase Auth's UserInfo (com.google.firebase.auth): a user's data at one provider.
package com.google.firebase.auth;

public interface UserInfo {
    String getEmail();
}
