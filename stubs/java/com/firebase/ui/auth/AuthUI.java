// Stand-in for FirebaseUI Auth's AuthUI (com.firebase.ui.auth): builds the intent that opens the
// stand-in SignInActivity (by its action, as no Context is at hand).
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

public class AuthUI {
    private static final AuthUI sInstance = new AuthUI();

    public static class IdpConfig {

        private IdpConfig() {
        }

        public static class PhoneBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public class SignInIntentBuilder {

        private SignInIntentBuilder() {
        }

        /**
         * These setters ignore their arguments here, while FirebaseUI applies them.
         */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public Intent build() {
            return new Intent(SignInActivity.ACTION_SIGN_IN);
        }
    }

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return sInstance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }
}
