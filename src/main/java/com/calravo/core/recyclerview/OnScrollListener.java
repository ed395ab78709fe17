/*
 * Watches a RecyclerView's scrolling for three things: paging, scroll reporting and pausing Fresco
 * image loading. With a callback set, onScrolled records the first and last visible positions,
 * updates the scroll direction, and fires the direction, delta, sampled and scrolled callbacks in
 * that order. When scrolling goes idle, onScrollStateChanged uses the recorded positions to decide
 * on onLoadMore. It also pauses or resumes Fresco's image pipeline according to the scroll state.
 * The two paths share visiblePositions, lastLoadedCount and lastScrollState.
 */
package com.calravo.core.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 *<pre>
 * <code> mRvMainView.addOnScrollListener(new OnScrollListener());</code>
 * </pre>
 */
public class OnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds the [first, last] visible positions from the latest onScrolled. It stays null until a
     * callback exists and a scroll has happened, and until then checkLoadMore skips loading.
     */
    private int[] visiblePositions;
    /**
     * Time of the last onScrollSampled call, in ms. Because it starts at 0, the first scroll
     * always samples.
     */
    private long lastLoadTime;
    /**
     * Kept between scrolls, so moves inside the 10 px dead zone keep the previous direction.
     */
    private boolean isScrollingUp;
    private ScrollCallback scrollback;
    private int loadThreshold = 5;
    private long intervalMillis = 5000L;
    /**
     * Total item count at the last load request, so one position triggers at most one load until
     * the list grows; a list that shrinks (a refresh) resets it.
     */
    private int lastLoadedCount = 0;
    /**
     * Starts at 0, the value of SCROLL_STATE_IDLE.
     */
    private int lastScrollState;

    public OnScrollListener() {
        this(null);
    }

    public OnScrollListener(ScrollCallback scrollCallback) {
        this(scrollCallback, 5, 5000L);
    }

    /**
     * All constructors end here, so these arguments always replace the field initializers above.
     */
    public OnScrollListener(ScrollCallback scrollCallback, int loadThreshold, long intervalMillis) {
        this.scrollback = scrollCallback;
        this.loadThreshold = loadThreshold;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Loading is checked only when scrolling stops, not on every scroll step.
                this.checkLoadMore(recyclerView, this.visiblePositions);
                this.resumeImagePipeline();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A drag that catches a running fling keeps images paused; a drag that starts from
                // rest resumes them.
                if (lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    pauseImagePipeline();
                }else {
                    this.resumeImagePipeline();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // A fling pauses image requests; they resume at the next idle state or at a drag
                // that starts from rest.
                pauseImagePipeline();
            default:
                break;
        }
        lastScrollState = newState;
    }

    private void resumeImagePipeline(){
        // The state is checked first, so resume and pause are called only when the state actually
        // changes.
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    private void pauseImagePipeline(){
        if(!Fresco.getImagePipeline().isPaused()){
            Fresco.getImagePipeline().pause();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.scrollback == null) {
            return;
        }
        this.visiblePositions = this.getVisiblePositions(recyclerView.getLayoutManager());
        this.notifyScroll(this.visiblePositions, this.updateScrollDirection(recyclerView, dx, dy));
        this.scrollback.onScrolled(recyclerView, dx, dy);
    }

    public void setOnScrollListener(ScrollCallback scrollback) {
        this.scrollback = scrollback;
    }

    private void checkLoadMore(RecyclerView recyclerView, int[] visiblePos) {
        int totalItem = this.getAdapterItemCount(recyclerView);
        int threshold = totalItem - loadThreshold;
        // A count below the last load means the list was shrunk or replaced, e.g. a refresh from
        // 30 items to 20. The reset lets loading start again from the top.
        if (totalItem < this.lastLoadedCount) {
            this.lastLoadedCount = 0;
        }
        // Example with loadThreshold 5: 30 items and a last visible position of 26 pass both tests
        // (26 > 0 and 26 >= 25), so onLoadMore fires and 30 is stored. Stopping at 26 again fails
        // 26 > 30. After the list grows to 50 items, the last visible position must reach 45 and
        // exceed 30. An empty list reports -1, which fails -1 > 0.
        if ((visiblePos != null && visiblePos.length >= 2) && visiblePos[1] > lastLoadedCount && visiblePos[1] >= threshold) {
            this.lastLoadedCount = totalItem;
            this.scrollback.onLoadMore();
        }
    }

    private int getAdapterItemCount(RecyclerView recyclerView) {
        // A RecyclerView with no adapter counts as 0 items.
        return recyclerView.getAdapter() == null?0:recyclerView.getAdapter().getItemCount();
    }

    private void notifyScroll(int[] visiblePos, boolean isScrollingUp) {
        long now = System.currentTimeMillis();
        // Absolute difference of the two positions, e.g. first 3 and last 9 give 6.
        int visibles = Math.abs(visiblePos[0] - visiblePos[1]);
        this.scrollback.onScrollDelta(visiblePos[0], visibles, isScrollingUp);
        // The delta callback fires on every scroll step; the sampled callback fires at most once
        // per intervalMillis (5000 ms by default).
        if (now - this.lastLoadTime > this.intervalMillis) {
            this.scrollback.onScrollSampled(visiblePos[0], visibles);
            this.lastLoadTime = now;
        }
    }

    private int[] getVisiblePositions(RecyclerView.LayoutManager layoutManager) {
        int[] visiblePositions = new int[2];
        // With no layout manager, or one not matched below, both positions stay 0.
        if (layoutManager == null) return visiblePositions;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
            visiblePositions[0] = layout.findFirstVisibleItemPosition();
            visiblePositions[1] = layout.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layout = (GridLayoutManager) layoutManager;
            visiblePositions[0] = layout.findFirstVisibleItemPosition();
            visiblePositions[1] = layout.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the call allocate one slot per span; only span 0 is read.
            int first = layout.findFirstVisibleItemPositions(null)[0];
            int last = layout.findLastVisibleItemPositions(null)[0];
            visiblePositions[0] = first;
            visiblePositions[1] = last;
        }
        return visiblePositions;
    }

    private boolean updateScrollDirection(RecyclerView recyclerView, int dx, int dy) {
        // get layoutManager from recyclerView
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            // Returns the stored direction without calling onScrollDirectionChanged.
            return this.isScrollingUp;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
            switch (layout.getOrientation()) {
                case LinearLayoutManager.HORIZONTAL:
                    // Horizontal lists map leftward movement (dx below -10) to true, meaning up.
                    // Moves of 10 px or less in either direction keep the old value.
                    if (dx > 10) {
                        isScrollingUp = false;
                    } else if (dx < -10) {
                        isScrollingUp = true;
                    }
                    break;
                case LinearLayoutManager.VERTICAL:
                    if (dy > 10) {
                        isScrollingUp = false;
                    } else if (dy < -10) {
                        isScrollingUp = true;
                    }
                    break;
                default:
                    break;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            if (dy > 10) {
                isScrollingUp = false;
            } else if (dy < -10) {
                isScrollingUp = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) layoutManager;
            switch (layout.getOrientation()) {
                case StaggeredGridLayoutManager.HORIZONTAL:
                    if (dx > 10) {
                        isScrollingUp = false;
                    } else if (dx < -10) {
                        isScrollingUp = true;
                    }
                    break;
                case StaggeredGridLayoutManager.VERTICAL:
                    if (dy > 10) {
                        isScrollingUp = false;
                    } else if (dy < -10) {
                        isScrollingUp = true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Fires on every onScrolled that has a layout manager, not only when the direction flips,
        // so a receiver sees repeated values.
        scrollback.onScrollDirectionChanged(isScrollingUp);
        return this.isScrollingUp;
    }

    public interface ScrollCallback {
        /**
         * Called after the RecyclerView was scrolled.
         *
         * @param recyclerView
         *          RecyclerView scrolled
         * @param dx
         *          Horizontal scroll in px
         * @param dy
         *          Vertical scroll in px
         */
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        /**
         * Execute at interval time.
         * @see {@link OnScrollListener#onScrolled(RecyclerView, int, int)}
         *
         * @param firstVisibleItemPosition
         *          First visible position of RecyclerView
         * @param visibleCount
         *          Visible counts of items
         */
        void onScrollSampled(int firstVisibleItemPosition, int visibleCount);

        /**
         *<pre>
         * Execute on every scroll.
         * Before onScrollSampled.
         * @see {@link OnScrollListener#onScrolled(RecyclerView, int, int)}
         *</pre>
         * @param firstVisibleItemPosition
         *          First visible position of RecyclerView
         * @param visibleCount
         *          Visible counts of items
         * @param isScrollUp
         *          Direction of scroll
         */
        void onScrollDelta(int firstVisibleItemPosition, int visibleCount, boolean isScrollUp);

        /**
         *<pre>
         * Load more data, when scrolling stops and the last visible item
         * is within <code>loadThreshold</code> items of the end.
         * <code>loadThreshold</code> default is 5.
         * set loadThreshold in {@link OnScrollListener#OnScrollListener(ScrollCallback, int, long)}.
         *</pre>
         */
        void onLoadMore();

        /**
         * Scroll direction changed callback.
         *
         * @param scrollingUp
         *          True if scrolling up, false if scrolling down.
         */
        void onScrollDirectionChanged(boolean scrollingUp);
    }
}
