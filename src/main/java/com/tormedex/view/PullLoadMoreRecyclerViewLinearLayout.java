/*
 * Wraps a RecyclerView and fires a load-more request when the user scrolls down to the last item.
 * Two flags gate the request: hasMore, set by the caller from the server's answer, and
 * loadingMore, set here when a request fires and cleared by the caller through finishLoadMore or
 * setPullLoadMoreCompleted. The layout manager must be a LinearLayoutManager, set through
 * setLinearLayout or initLayout, because the scroll check casts to that type.
 */
package com.tormedex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可上拉加载更多的列表
 */
public class PullLoadMoreRecyclerViewLinearLayout extends LinearLayout {

    private final RecyclerView recyclerView;
    private OnPullLoadMoreListener listener;
    private boolean hasMore = true;
    /**
     * True from the moment onLoadMore fires until the caller's completion call; it blocks repeated
     * requests while one is in flight.
     */
    private boolean loadingMore;
    private boolean allReference = true;

    public PullLoadMoreRecyclerViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // dy > 0 limits triggering to downward scrolls; for example with 20 items,
                // reaching position 19 fires and position 18 does not.
                if (lm != null && hasMore && !loadingMore && listener != null && dy > 0
                        && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    // Set before the callback, so a scroll event during the listener cannot fire a
                    // second request.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * @param allReference 是否可下拉刷新
     */
    public void setAllReference(boolean allReference) {
        this.allReference = allReference;
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void initLayout() {
        setLinearLayout();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullLoadMoreCompleted() {
        loadingMore = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
