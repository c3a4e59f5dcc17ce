/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. While disabled, it neither
 * intercepts nor handles touches, so children still receive them but swipes no longer change
 * pages.
 */
package com.syvevia.superlaunchpad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts true in both constructors, so paging works until it is turned off.
     */
    private boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
        pagingEnabled = true;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);

    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
