// Stand-in for the Kakao SDK's WebSharerClient (com.kakao.sdk.link): no Kakao web sharer here, so
// the share address is the page the feed's content links to.
package com.kakao.sdk.link;

import android.net.Uri;

import com.kakao.sdk.template.model.FeedTemplate;

public class WebSharerClient {
    public static final WebSharerClient instance = new WebSharerClient();

    private WebSharerClient() {
    }

    public Uri defaultTemplateUri(FeedTemplate template) {
        return Uri.parse(template.getContent().getLink().getWebUrl());
    }
}
