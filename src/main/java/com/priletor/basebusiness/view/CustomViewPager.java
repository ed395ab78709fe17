/*
 * ViewPager whose swipe paging can be switched off at run time while programmatic page changes
 * still work.
 */
package com.priletor.basebusiness.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    private boolean noScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 时不响应左右滑动, 仍可用 setCurrentItem 切换
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Not consuming the touch lets it pass back to the parent instead of dragging pages.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Never intercepting leaves every touch to the page's children, so their own scrolling
            // and clicks keep working.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
