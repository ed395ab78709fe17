/*
 * Wraps another BaseRVAdapter and frames its rows with an optional header at position 0 and an
 * optional footer at the last position. Every other position goes to the wrapped adapter, shifted
 * down by one when a header is present. Header and footer get the reserved view types -1 and -2.
 * For these, getLayoutId returns -1, so createItemViewHolder falls back to getItemView and uses
 * the stored LinearLayout. Attach, detach and recycle events and the stable-ids flag are passed on
 * only when a wrapped adapter is set. bindHeader and bindFooter are empty hooks for subclasses.
 */
package com.calravo.core.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * This class helps implement header view and footer view of a RecyclerView.
 */

public class HeaderFooterRVAdapter<T> extends BaseRVAdapter {

    // Internal header and footer type for recyclerView
    private static final int HEADER_TYPE = -1;
    /**
     * The wrapped adapter must not use -1 or -2 as its own view types, or getLayoutId and
     * getItemView would treat those rows as header or footer.
     */
    private static final int FOOTER_TYPE = -2;

    // External header and footer view.
    private LinearLayout headerView;
    private LinearLayout footerView;

    // Adapter that provides the items between header and footer.
    private BaseRVAdapter wrappedAdapter;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((ViewHolder)holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast holds because every holder comes from createItemViewHolder, which returns this
        // package's ViewHolder.
        this.dispatchViewAttached((ViewHolder)holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.dispatchViewDetached((ViewHolder)holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.dispatchViewRecycled((ViewHolder)holder);
    }

    public boolean hasWrappedAdapter() {
        return this.wrappedAdapter != null;
    }

    public BaseRVAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setWrappedAdapter(BaseRVAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) {
            this.getWrappedAdapter().onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) {
            this.getWrappedAdapter().onDetachedFromRecyclerView(recyclerView);
        }

    }

    public void dispatchViewAttached(ViewHolder holder) {
        if (hasWrappedAdapter()) {
            this.getWrappedAdapter().onViewAttachedToWindow(holder);
        }

    }

    public void dispatchViewDetached(ViewHolder holder) {
        if (hasWrappedAdapter()) {
            this.getWrappedAdapter().onViewDetachedFromWindow(holder);
        }

    }

    public void dispatchViewRecycled(ViewHolder holder) {
        if (hasWrappedAdapter()) {
            this.getWrappedAdapter().onViewRecycled(holder);
        }

    }

    /**
     * Only the wrapped adapter's flag is set here; super is not called.
     */
    public void setHasStableIds(boolean hasStableIds) {
        if (hasWrappedAdapter()) {
            this.getWrappedAdapter().setHasStableIds(hasStableIds);
        }
    }

    @Override
    public int getItemCount() {
        if (headerView != null && footerView != null) {
            // Example: a header, a footer and 10 wrapped items give 12 rows. With no wrapped
            // adapter, only the header and footer rows count.
            return  2 + (hasWrappedAdapter() ? this.getWrappedAdapter().getItemCount() : 0);
        } else if (headerView != null || footerView != null) {
            return 1 + (hasWrappedAdapter() ? this.getWrappedAdapter().getItemCount() : 0);
        } else {
            return (hasWrappedAdapter() ? this.getWrappedAdapter().getItemCount() : 0);
        }
    }

    @Override
    public long getItemId(int position) {
        return this.getWrappedAdapter().getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return HEADER_TYPE;
        } else if (position == this.getItemCount() - 1 && footerView != null) {
            return FOOTER_TYPE;
        } else {
            if (headerView == null) {
                return getWrappedAdapter().getItemViewType(position);
            }
            // With a header present, row 5 maps to wrapped position 4.
            return getWrappedAdapter().getItemViewType(position - 1);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any value not greater than 0 makes createItemViewHolder ask getItemView instead.
        if (viewType == HEADER_TYPE) return -1;
        else if (viewType == FOOTER_TYPE) return -1;
        return this.getWrappedAdapter().getLayoutId(viewType);
    }

    @Override
    public View getItemView(int viewType) {
        if (viewType == HEADER_TYPE) {
            return this.headerView;
        } else if(viewType == FOOTER_TYPE) {
            return this.footerView;
        }
        return this.getWrappedAdapter().getItemView(viewType);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Uses the same position tests as getItemViewType, so a row is bound by the same branch
        // that chose its view type.
        if (position == 0 && headerView != null) {
            this.bindHeader(holder);
        } else if (position == this.getItemCount() - 1 && this.footerView != null) {
            this.bindFooter(holder);
        } else if (this.headerView == null) {
            this.getWrappedAdapter().onBindViewHolder(holder, position);
        } else {
            this.getWrappedAdapter().onBindViewHolder(holder, position - 1);
        }
    }

    protected void bindHeader(ViewHolder holder) {
    }

    protected void bindFooter(ViewHolder holder) {
    }
}
