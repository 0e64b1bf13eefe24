// Stand-in for the Kakao SDK's LinkClient (com.kakao.sdk.link): KakaoTalk is not available here,
// so sharing through it answers an error.
package com.kakao.sdk.link;

import android.content.Context;

import com.kakao.sdk.link.model.LinkResult;
import com.kakao.sdk.template.model.FeedTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LinkClient {
    public static final LinkClient instance = new LinkClient();

    private LinkClient() {
    }

    public boolean isKakaoLinkAvailable(Context context) {
        return false;
    }

    public void defaultTemplate(Context context, FeedTemplate template, Function2<LinkResult, Throwable, Unit> callback) {
        // Answers at once, before defaultTemplate returns.
        callback.invoke(null, new UnsupportedOperationException("KakaoTalk is not installed"));
    }
}
