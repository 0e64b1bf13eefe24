// Stand-in for the Kakao SDK's KakaoCustomTabsClient (com.kakao.sdk.common.util): opens the page in
// a browser; UnsupportedOperationException when there is none.
package com.kakao.sdk.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class KakaoCustomTabsClient {

    public static void open(Context context, Uri uri) {
        try {
            // A plain browser view, not a Custom Tab.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            throw new UnsupportedOperationException("No browser", e);
        }
    }
}
