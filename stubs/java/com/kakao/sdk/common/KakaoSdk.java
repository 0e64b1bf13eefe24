// Stand-in for the Kakao SDK's KakaoSdk (com.kakao.sdk.common): nothing to set up for the stand-ins.
package com.kakao.sdk.common;

import android.content.Context;

public class KakaoSdk {

    public static void init(Context context, String appKey) {
    }
}
