package com.priletor.core.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class OnScrollListener extends RecyclerView.OnScrollListener {

    private ScrollCallback callback;
    private int lastTotalItemCount = 0;
    /**
     * Load more fires once the last visible position comes within this many items of the end; with
     * 100 items and 5, that happens at position 95 or later.
     */
    private int backwardVisiblePosition = 5;
    private int[] visiblePositions;
    private boolean scrollingUp;
    private int lastScrollState;
    private long lastRecordTime;
    /**
     * Minimum time in milliseconds between onScrollRecorded calls.
     */
    private long recordFrequency = 5000;

    public OnScrollListener() {
        this(null);
    }

    public OnScrollListener(ScrollCallback onScrollListener) {
        this(onScrollListener, 5, 5000);
    }

    public OnScrollListener(ScrollCallback onScrollListener, int backWardVisiblePosition, long recordFrequency) {
        this.callback = onScrollListener;
        this.backwardVisiblePosition = backWardVisiblePosition;
        this.recordFrequency = recordFrequency;
    }

    /**
     * Do something when scroll state changed.
     *
     * @see #onScrollDragged()
     * @see #onScrollSettling()
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Uses the positions from the last onScrolled; if there never was one, the array
                // is null and nothing loads.
                checkLoadMore(recyclerView, visiblePositions);
                onScrollDragged();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A drag that interrupts a fling is still reported as settling.
                if (lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onScrollSettling();
                } else {
                    onScrollDragged();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                onScrollSettling();
                break;
        }
        lastScrollState = newState;
    }

    /**
     * Called when the state of the scroller changed to SCROLL_STATE_IDLE
     * or SCROLL_STATE_DRAGGING.
     */
    private void onScrollDragged() {

    }

    /**
     * Called when the state of the scroller changed to SCROLL_STATE_SETTLING.
     */
    private void onScrollSettling() {

    }

    /**
     * Override parent method.
     * Don't execute it's method if callback is null
     * Invoke {@link com.priletor.core.widget.recyclerview.OnScrollListener.ScrollCallback#onScrollPositionChanged(int, int, boolean)}
     * Invoke {@link ScrollCallback#onScrollDirectionChanged(boolean)} ;
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Without a callback, positions are not updated and checkLoadMore sees no positions.
        if (null == callback) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        visiblePositions = getVisiblePositions(layoutManager);
        notifyScrollPosition(visiblePositions, updateScrollDirection(recyclerView, dx, dy));
        callback.onRecyclerScrolled(recyclerView,dx,dy);
    }

    /**
     * Forgets the item count of the last load, so load more can fire again (after a refresh).
     */
    public void reset() {
        lastTotalItemCount = 0;
    }

    /**
     * Set up an scroll listener callback to receive scroll events
     *
     * @see com.priletor.core.widget.recyclerview.OnScrollListener.ScrollCallback
     */
    public void setOnScrollListener(ScrollCallback onScrollListener) {
        this.callback = onScrollListener;
    }

    /**
     * Check out whether to invoke {@link ScrollCallback#onLoadMore()} or not.
     */
    private void checkLoadMore(RecyclerView recyclerView, int[] flVisibleItemPosition) {
        int totalItemCount = getTotalItemCount(recyclerView);
        int endPosition = totalItemCount - backwardVisiblePosition;
        if (null != flVisibleItemPosition) {
            // Only positions past the count at the last load trigger again, so one load is
            // requested per growth of the list.
            if (flVisibleItemPosition.length >= 2 && flVisibleItemPosition[1] > lastTotalItemCount) {
                if (flVisibleItemPosition[1] >= endPosition) {
                    lastTotalItemCount = totalItemCount;
                    // Reached only after onScrolled ran with a callback, so callback is non-null
                    // here unless it was cleared since.
                    callback.onLoadMore();
                }
            }
        }
    }

    /**
     * Returns the adapter's data size, or 0 if null
     */
    private int getTotalItemCount(RecyclerView recyclerView) {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter()
                .getItemCount();
    }

    /**
     * Invoke {@link ScrollCallback#onScrollPositionChanged(int, int, boolean)} and
     * {@link ScrollCallback#onScrollRecorded(int, int)}
     */
    private void notifyScrollPosition(int[] flVisibleItemPosition, boolean scrollingUp) {
        long now = System.currentTimeMillis();

        // This is the difference between last and first visible position, one less than the
        // visible count; for positions 3 and 7 it gives 4.
        int itemCount = Math.abs(flVisibleItemPosition[0] - flVisibleItemPosition[1]);
        callback.onScrollPositionChanged(flVisibleItemPosition[0], itemCount, scrollingUp);

        // The first call always records, since lastRecordTime starts at 0.
        if (now - lastRecordTime > recordFrequency) {
            callback.onScrollRecorded(flVisibleItemPosition[0], itemCount);
            lastRecordTime = now;
        }
    }

    /**
     * Returns visible positions.
     */
    private int[] getVisiblePositions(RecyclerView.LayoutManager layoutManager) {
        int[] visiblePositions = {0, 0};
        if (null == layoutManager) {
            return visiblePositions;
        }

        // GridLayoutManager extends LinearLayoutManager, so this branch also catches grids and the
        // next one never runs.
        if (layoutManager instanceof LinearLayoutManager) {
            visiblePositions[0] = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            visiblePositions[1] = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            visiblePositions[0] = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            visiblePositions[1] = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // passing null lets the layout manager size the array to its span count
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            // Only the first span is used, so for multi-span grids the positions are approximate.
            int firstVisibleItemPosition = firstPositions[0];
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int lastVisibleItemPosition = lastPositions[0];
            visiblePositions[0] = firstVisibleItemPosition;
            visiblePositions[1] = lastVisibleItemPosition;
        }
        return visiblePositions;
    }

    /**
     * Update and returns last scroll direction. Scrolling down or not.
     *
     * @param recyclerView The RecyclerView that will be related with this Listener
     * @param dx           Distance scrolled along the width direction that causess the Listener to invoked
     * @param dy           Distance scrolled along the height direction that causes the Listener to invoked
     * @return Returns last scroll direction and update the direction as well.
     */
    private boolean updateScrollDirection(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null == layoutManager) {
            return scrollingUp;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            switch (orientation) {
                case RecyclerView.HORIZONTAL:
                    // Movements within 10 pixels either way keep the previous direction to avoid
                    // flicker.
                    if (dx > 10) {
                        scrollingUp = false;
                    } else if (dx < -10) {
                        scrollingUp = true;
                    }
                    break;
                case RecyclerView.VERTICAL:
                    if (dy > 10) {
                        scrollingUp = false;
                    } else if (dy < -10) {
                        scrollingUp = true;
                    }
                    break;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            if (dy > 10) {
                scrollingUp = false;
            } else if (dy < -10) {
                scrollingUp = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            switch (orientation) {
                case RecyclerView.HORIZONTAL:
                    if (dx > 10) {
                        scrollingUp = false;
                    } else if (dx < -10) {
                        scrollingUp = true;
                    }
                    break;
                case RecyclerView.VERTICAL:
                    if (dy > 10) {
                        scrollingUp = false;
                    } else if (dy < -10) {
                        scrollingUp = true;
                    }
                    break;
            }
        }

        // Called on every scroll, not only when the direction actually changes.
        callback.onScrollDirectionChanged(scrollingUp);

        return scrollingUp;
    }

    public interface ScrollCallback {
        void onLoadMore();

        void onScrollPositionChanged(int position, int itemChanged, boolean scrollingUp);

        void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);
        void onScrollDirectionChanged(boolean scrollingUp);

        /**
         * Watching scroll activity at most once per record frequency.
         */
        void onScrollRecorded(int position, int itemCount);
    }
}
