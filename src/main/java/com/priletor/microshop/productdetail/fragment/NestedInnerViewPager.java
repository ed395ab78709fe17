/*
 * A ViewPager meant to sit inside another horizontally paging parent, deciding for each touch
 * gesture which of the two gets the horizontal drag. dispatchTouchEvent records the touch-down
 * point, then on each move compares the total displacement against it and tells the parent to stop
 * or resume intercepting. canScroll does the matching edge check when this pager inspects a nested
 * ViewPager child. At the first or last page, or on a mostly vertical drag, the parent is let
 * through.
 */
package com.priletor.microshop.productdetail.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 解决内层viewPager事件分发的问题
 */
public class NestedInnerViewPager extends ViewPager {
    /**
     * Touch-down position, kept across calls until the next ACTION_DOWN so that every move is
     * measured from the start of the gesture.
     */
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    public NestedInnerViewPager(Context context) {
        super(context);
    }

    public NestedInnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Example: down at (100, 200), then a move to (160, 210). Since |60| > |10| the drag is
     * horizontal and rightward, so on page 0 the parent may intercept and on any later page it may
     * not. The event always goes on to the ViewPager's own handling afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            // Block the parent at once so it cannot take the gesture before its direction is
            // known.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            movePoint.x = ev.getX();
            movePoint.y = ev.getY();

            // Ties, including a move with no displacement at all, count as vertical and release
            // the parent.
            if (Math.abs(movePoint.x - downPoint.x) > Math.abs(movePoint.y - downPoint.y)) {
                //是左右滑动 通知父viewPager 不要干扰
                if (movePoint.x > downPoint.x) {
                    //从左边 想往右滑
                    if (this.getCurrentItem() == 0) {
                        //第一张图 应该交出滑动
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        //不是第一张图 要干扰
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                } else {
                    //要从右往左滑
                    if (this.getAdapter() == null || this.getCurrentItem() == this.getAdapter().getCount() - 1) {
                        // 撤干扰
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // 要干扰
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

            } else {
                //上下滑动
                getParent().requestDisallowInterceptTouchEvent(false);
            }

        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * When this pager checks a descendant ViewPager, the child counts as unable to scroll on its
     * last page with dx < 0 or its first page with dx > 0, so this pager takes the drag there. A
     * child with no adapter is treated as scrollable, and every other view uses the stock check.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager) {

            ViewPager vp = (ViewPager) v;
            if (vp.getAdapter() == null) return true;
            final int current = vp.getCurrentItem();

            if (current == vp.getAdapter().getCount() - 1 && dx < 0) {
                //最后一张图 拉动

                return false;
            }

            if (current == 0 && dx > 0) {
                //第一张图 拉动
                return false;
            }

            return true;
        } else return super.canScroll(v, checkV, dx, x, y);
    }
}
