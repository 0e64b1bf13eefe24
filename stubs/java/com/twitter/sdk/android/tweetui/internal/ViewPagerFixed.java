// Stand-in for Twitter Kit's tweetui ViewPagerFixed: a plain androidx ViewPager.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
