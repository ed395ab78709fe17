/*
 * Wraps another RecyclerView adapter and adds one extra last row holding the load-more view,
 * passing every other position through to the inner adapter. The listener is called whenever that
 * row is bound, which happens as it scrolls into view. Without a load-more view, the wrapper adds
 * nothing.
 */
package com.calravo.imlib.ui.business.order.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and adds the load-more view as a last row; showing that row asks the listener
 * for more.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A view type near the largest int so it does not clash with the inner adapter's types; the
     * inner adapter must not use this value.
     */
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter inner;
    private View loadMoreView;
    private OnLoadMoreListener listener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.inner = adapter;
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    private boolean isLoadMoreRow(int position) {
        // The extra row sits at index equal to the inner count: with 5 items it is position 5, and
        // the total count is 6.
        return loadMoreView != null && position == inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMoreRow(position) ? TYPE_LOAD_MORE : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // The single shared view becomes the holder of this row, and RecyclerView needs its
            // own layout params on it.
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(loadMoreView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMoreRow(position)) {
            if (listener != null) {
                // Fires each time the row is bound, so the listener must cope with repeated calls
                // while a load is running.
                listener.onLoadMore();
            }
            return;
        }
        // Inner positions equal wrapper positions, because the extra row comes last.
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (loadMoreView != null ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
