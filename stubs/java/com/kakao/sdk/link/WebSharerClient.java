// Stand-in for the Kakao SDK's WebSharerClient (com.kakao.sdk.link): the address of Kakao's web
// sharer with the feed as its template, as the SDK gives it (that page is not reachable here).
package com.kakao.sdk.link;

import android.net.Uri;

import com.google.gson.Gson;
import com.kakao.sdk.template.model.FeedTemplate;

public class WebSharerClient {
    public static final WebSharerClient instance = new WebSharerClient();

    private WebSharerClient() {
    }

    public Uri defaultTemplateUri(FeedTemplate template) {
        return Uri.parse("https://sharer.kakao.com/talk/friends/picker/easylink").buildUpon()
                .appendQueryParameter("validation_action", "default")
                .appendQueryParameter("validation_params", new Gson().toJson(template)).build();
    }
}
