/*
 * Drives paging and scroll reporting for a RecyclerView. On each scroll it reads the first and
 * last visible positions from the layout manager, asks for more data when the end is near, and
 * reports position and direction. It also pauses Fresco image loading while a fling settles. All
 * callbacks go to one ScrollCallback, and nothing is reported while it is null. The direction and
 * the time of the last throttled report are kept between scroll events.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;

public class OnScrollListener extends RecyclerView.OnScrollListener {

    private ScrollCallback listener;

    /**
     * Last known direction, starting false; small movements leave it unchanged.
     */
    private boolean scrollingUp;

    private int preloadCount = 5; // number of items before end (for preload)
    private long minIntervalMillis = 5000L; // minimum ms between callbacks
    /**
     * Starts at 0, so the first scroll always produces a throttled report.
     */
    private long lastNotifyTime; // time we last invoked callback

    private int pendingCount = 0;

    private boolean enabled = true;


    public OnScrollListener(ScrollCallback listener, int preloadCount, long minIntervalMs) {
        this.listener = listener;
        this.preloadCount = preloadCount;
        minIntervalMillis = minIntervalMs;
    }

    public OnScrollListener(ScrollCallback listener) {
        this(listener, 5, 5000L);
    }

    /**
     * With no callback, onScrolled returns at once until setOnScrollListener supplies one.
     */
    public OnScrollListener() {
        this(null);
    }


    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Loading resumes both when the list stops and when the user drags again. Requests
                // are held back only while the list moves on its own after a fling.
                if (Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Fresco.getImagePipeline().pause();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, final int dx, final int dy) {
        super.onScrolled(rv, dx, dy);
        if (listener == null) {
            return;
        }
        // Preload runs before the position report, and onListScrolled comes last. A callback
        // therefore gets onLoadMore before the other updates of the same scroll event.
        final int[] positions = getVisiblePositions(rv.getLayoutManager());
        checkPreload(rv, positions);
        notifyScroll(positions, updateScrollDirection(rv, dx, dy));
        // 回调，ListView滚动事件
        listener.onListScrolled(rv, dx, dy);
    }


    public void setOnScrollListener(ScrollCallback listener) {
        this.listener = listener;
    }


    // ------- pre-load mechanism --------------------------------------------
    /**
     * 检测是否加载更多
     */
    private void checkPreload(RecyclerView rv, int[] visiblePositions) {
        final int totalItemsCount = getTotalItemCount(rv);
        // With 20 items and preloadCount 5, the threshold is 20 - 1 - 5 = 14. onLoadMore fires on
        // every scroll event while the last visible position is 14 or more; nothing here
        // suppresses repeat calls.
        if (visiblePositions[1] >= totalItemsCount - 1 - preloadCount) {
            listener.onLoadMore();
        }
    }

    /**
     * 获取List的总数
     */
    private int getTotalItemCount(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }


    // ------- scroll position tracking --------------------------------------

    /**
     * 回调，scroll变化的事件的处理
     */
    private void notifyScroll(int[] positions, boolean scrollingUp) {
        // Visible positions 3 to 8 give a count of 5, one less than the six rows in that range.
        final long now = System.currentTimeMillis();
        // distance between first and last visible position
        int itemCount = Math.abs(positions[0] - positions[1]);
        // always notify of position change
        listener.onScrollUpdate(positions[0], itemCount, scrollingUp);
        // throttle full invocation to once per interval
        if (now - lastNotifyTime > minIntervalMillis) {
            // With the default 5000 ms, scroll events at 3000 ms and 6000 ms after a report
            // trigger this only at 6000 ms. Because the comparison is strict, exactly 5000 ms does
            // not trigger it.
            listener.onScrollThrottled(positions[0], itemCount);
            lastNotifyTime = now;
        }
    }

    /**
     * Helper to get first and last visible position of current layout manager
     * regardless of concrete impl.
     *
     * @param lm layout manager
     */
    private int[] getVisiblePositions(RecyclerView.LayoutManager lm) {
        int[] positions = new int[2];
        if (lm == null) {
            return positions; // both default 0
        }
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            positions[0] = llm.findFirstVisibleItemPosition();
            positions[1] = llm.findLastVisibleItemPosition();
        } else if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            positions[0] = glm.findFirstVisibleItemPosition();
            positions[1] = glm.findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            // Each span reports its own first and last positions. Only span 0's values are kept,
            // so other spans may hold earlier or later visible items.
            int[] spans = new int[sglm.getSpanCount()];
            sglm.findFirstVisibleItemPositions(spans);
            int firstPos = spans[0];
            sglm.findLastVisibleItemPositions(spans);
            int lastPos = spans[0];
            positions[0] = firstPos;
            positions[1] = lastPos;
        }
        return positions;
    }

    /**
     * Determine scrolling direction and report it to the callback
     *
     * @param dx horizontal scroll amount
     * @param dy vertical scroll amount
     */
    private boolean updateScrollDirection(RecyclerView rv, int dx, int dy) {
        boolean scrolledUpNewValue = scrollingUp;
        //vertical direction = 1;
        //horizontal direction = 0;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();

        if (lm == null) {
            return scrolledUpNewValue; // nothing to do
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            // A horizontal list maps negative dx, toward its start, to "up". On either axis the
            // flag means moving back toward earlier items.
            switch (linearLayoutManager.getOrientation()) {
                case 0:
                    if (dx > 10) {
                        scrolledUpNewValue = false;
                    } else if (dx < -10) {
                        scrolledUpNewValue = true;
                    }
                    break;
                case 1:
                    // Movement must exceed 10 pixels either way to change direction. For example,
                    // dy -15 sets up to true, dy 12 sets it to false, and dy 4 keeps the last
                    // value.
                    if (dy > 10) {
                        scrolledUpNewValue = false;
                    } else if (dy < -10) {
                        scrolledUpNewValue = true;
                    }
                    break;
            }
        } else if (lm instanceof GridLayoutManager) {
            if (dy > 10) {
                scrolledUpNewValue = false;
            } else if (dy < -10) {
                scrolledUpNewValue = true;
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
            switch (staggeredGridLayoutManager.getOrientation()) {
                case 0:
                    if (dx > 10) {
                        scrolledUpNewValue = false;
                    } else if (dx < -10) {
                        scrolledUpNewValue = true;
                    }
                    break;
                case 1:
                    if (dy > 10) {
                        scrolledUpNewValue = false;
                    } else if (dy < -10) {
                        scrolledUpNewValue = true;
                    }
                    break;
            }
        }
        // The callback runs on every scroll event with the current value, whether or not the
        // direction changed.
        listener.onScrollDirectionChanged(scrolledUpNewValue);
        scrollingUp = scrolledUpNewValue;
        return scrollingUp;
    }


    /**
     * 用来处理RecyclerView滚动事件的接口
     */
    public interface ScrollCallback {
        /**
         * 加载更多
         */
        void onLoadMore();

        /**
         * 每隔一定时间回调
         */
        void onScrollThrottled(int firstVisPos, int visibleCount);

        /**
         * 每次滑动位置更新回调
         */
        void onScrollUpdate(int firstVisPos, int visibleCount, boolean scrollingUp);

        /**
         * 当RecyclerView的scroll事件发生的时候回调
         *
         * @param recyclerView 滚动的列表
         * @param dx           水平滚动距离
         * @param dy           垂直滚动距离
         */
        void onListScrolled(RecyclerView recyclerView, int dx, int dy);

        /**
         * 每次滚动时回调当前方向，true表示向上滚动
         */
        void onScrollDirectionChanged(boolean scrolledUp);

    }

}
