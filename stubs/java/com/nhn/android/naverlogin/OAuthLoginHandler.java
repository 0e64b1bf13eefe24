// Stand-in for Naver login's OAuthLoginHandler (com.nhn.android.naverlogin): receives the login
// result on its looper.
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;

public abstract class OAuthLoginHandler extends Handler {

    public OAuthLoginHandler(Looper looper) {
        super(looper);
    }

    public abstract void run(boolean success);
}
