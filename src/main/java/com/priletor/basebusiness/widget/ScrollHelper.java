/*
 * Tracks which container currently supplies the scrollable child and answers two questions about
 * it: whether it is scrolled to the top, and how to pass on the remaining fling. The container is
 * asked for its view on every call, so it may return different views over time.
 */
package com.priletor.basebusiness.widget;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * ScrollableLayout 的操作类: 持有当前可滚动的子容器, 判断它是否在顶部, 并把剩余的 fling 交给它.
 */
public class ScrollHelper {

    /**
     * 能提供可滚动 View 的容器
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.currentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (currentScrollableContainer == null) {
            return null;
        }
        return currentScrollableContainer.getScrollableView();
    }

    /**
     * 当前可滚动 View 是否已在顶部, 没有可滚动 View 时视为在顶部
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        // Direction -1 asks whether the view can still scroll up; if it cannot, its content is at
        // the top.
        return !ViewCompat.canScrollVertically(scrollableView, -1);
    }

    /**
     * @param velocityY 剩余的 fling 速度
     * @param distance  剩余的滑动距离
     * @param duration  剩余的滑动时间
     */
    public void fling(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        // Each type takes the fling its own way. List views get a smooth scroll over distance and
        // duration, the others get the velocity. A null view or any other type is ignored, since
        // instanceof is false for both.
        if (scrollableView instanceof AbsListView) {
            ((AbsListView) scrollableView).smoothScrollBy(distance, duration);
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }
}
