/*
 * Wraps an inner BaseRVAdapter and adds a header row at position 0 and a footer row at the last
 * position, shifting inner positions by one. Header and footer use view types -1 and -2. For
 * these, getLayoutId2 returns -1, so the base createItemViewHolder falls back to the LinearLayout
 * views given by the setters. Binding and the attach, detach and recycle callbacks are forwarded
 * to the inner adapter when one is set. Header and footer binding go to overridable hooks.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calravo.core.adapter.ViewHolder;

public class HeaderFooterRVAdapter<T> extends BaseRVAdapter {

    /**
     * Inner adapters must not use -1 or -2 as view types, because those values would be read as
     * the header or the footer.
     */
    private static final int VIEW_TYPE_HEADER = -1;

    private static final int VIEW_TYPE_FOOTER = -2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        dispatchViewAttached((ViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        dispatchViewDetached((ViewHolder) holder);
    }

    private BaseRVAdapter innerAdapter;
    private LinearLayout headerView;
    private LinearLayout footerView;

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        dispatchViewRecycled((ViewHolder) holder);
    }

    /**
     * 是否设置了内部Adapter
     */
    public boolean hasInnerAdapter() {
        return innerAdapter != null;
    }

    public BaseRVAdapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setInnerAdapter(BaseRVAdapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * The row shown at position 0.
     */
    public void setHeaderView(LinearLayout headerView) {
        this.headerView = headerView;
    }

    /**
     * The row shown at the last position.
     */
    public void setFooterView(LinearLayout footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (hasInnerAdapter()) {
            getInnerAdapter().onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (hasInnerAdapter()) {
            getInnerAdapter().onDetachedFromRecyclerView(recyclerView);
        }
    }

    public void dispatchViewAttached(ViewHolder holder) {
        if (hasInnerAdapter()) {
            getInnerAdapter().onViewAttachedToWindow(holder);
        }
    }

    public void dispatchViewDetached(ViewHolder holder) {
        if (hasInnerAdapter()) {
            getInnerAdapter().onViewDetachedFromWindow(holder);
        }
    }

    public void dispatchViewRecycled(ViewHolder holder) {
        if (hasInnerAdapter()) {
            getInnerAdapter().onViewRecycled(holder);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Only the inner adapter's flag is set here; this adapter's own stable-ids setting is left
        // as it was.
        if (hasInnerAdapter()) {
            getInnerAdapter().setHasStableIds(hasStableIds);
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer always count. With no inner adapter the list has two rows; with an
        // inner adapter of 3 items it has 5: header 0, items 1 to 3, footer 4.
        return hasInnerAdapter() ? 2 + getInnerAdapter().getItemCount() : 2;
    }

    @Override
    public long getItemId(int position) {
        return getInnerAdapter().getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first. In the two-row case, position 0 is the header and position 1
        // (count 2 minus 1) is the footer.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return getInnerAdapter().getItemViewType(position - 1);
    }


    @Override
    public int getLayoutId2(int position) {
        // The parameter here is a view type, as passed by createItemViewHolder, not a position.
        if (position == VIEW_TYPE_HEADER) {
            return -1;
        } else if (position == VIEW_TYPE_FOOTER) {
            return -1;
        }
        return getInnerAdapter().getLayoutId2(position);
    }

    @Override
    public View getItemView2(int position) {
        if (position == VIEW_TYPE_HEADER) {
            // A null header or footer view sends createItemViewHolder on to its error TextView.
            return headerView;
        } else if (position == VIEW_TYPE_FOOTER) {
            return footerView;
        }
        return getInnerAdapter().getItemView2(position);
    }


    public void bindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            onBindHeader(holder);
        } else if (position == getItemCount() - 1) {
            onBindFooter(holder);
        } else {
            getInnerAdapter().onBindViewHolder(holder, position - 1);
        }
    }

    /**
     * Empty hook; subclasses fill the header row here, and onBindFooter does the same for the
     * footer.
     */
    protected void onBindHeader(ViewHolder holder) {

    }

    protected void onBindFooter(ViewHolder holder) {

    }


}
