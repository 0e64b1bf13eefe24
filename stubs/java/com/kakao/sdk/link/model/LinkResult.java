// Stand-in for the Kakao SDK's LinkResult (com.kakao.sdk.link.model): the intent that opens KakaoTalk.
package com.kakao.sdk.link.model;

import android.content.Intent;

public class LinkResult {
    private final Intent intent;

    public LinkResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
