/*
 * A ViewPager whose swipe paging stays off until setScanScroll(true). While it is off, it neither
 * intercepts nor handles touches.
 */
package com.ixrivio.lightness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class IndexViewPager extends ViewPager {

    private boolean scanScrollEnabled = false;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so when disabled the pager's own touch handling is never called.
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scanScrollEnabled && super.onTouchEvent(event);
    }

    /**
     * 设置Viewpager是否可以滑动
     */
    public void setScanScroll(boolean enabled) {
        scanScrollEnabled = enabled;
    }

}
