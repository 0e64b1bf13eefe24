// Stand-in for PageIndicatorView (com.rd): one dot per page, the dot of the current page of the
// nearest ViewPager in the layout drawn in another colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * Layout attributes are ignored: dots have a fixed 4dp radius and fixed colours, and the selection
 * jumps without animation, unlike PageIndicatorView, which reads its piv_ attributes and animates.
 */
public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mCount;
    private int mSelection;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        mCount = Math.max(count, 0);
        select(mViewPager != null ? mViewPager.getCurrentItem() : mSelection);
        requestLayout();
    }

    private void select(int position) {
        mSelection = Math.max(0, Math.min(position, mCount - 1));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); mViewPager == null && parent instanceof ViewGroup; parent = parent.getParent()) {
            mViewPager = findPager((ViewGroup) parent);
        }
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            select(mViewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager = null;
        }
        super.onDetachedFromWindow();
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager pager = findPager((ViewGroup) child);
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount > 0 ? (4 * mCount - 2) * mRadius : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - (4 * mCount - 2) * mRadius) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xBD, 0xBD, 0xBD));
            canvas.drawCircle(x + i * 4 * mRadius, y, mRadius, mPaint);
        }
    }
}
