package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Special type of Adapter that can be compatible with RecyclerView, and is a wrapping Adapter.
 * It can be used as a wrapping Adapter and add the capability of Header and Footer to any kind of
 * Adapter regardless it is single-type or multi-type, as it is a special type of Adapter.
 */
public class HeaderFooterRVAdapter<T> extends BaseRVAdapter<T> {
    private LinearLayout headerView;
    private LinearLayout footerView;
    private BaseRVAdapter wrappedAdapter;

    public HeaderFooterRVAdapter(Context context, BaseRVAdapter wrappedAdapter) {
        this.context = context;
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * Adds the view to the header row (position 0), creating the row on first use.
     */
    public void addHeaderView(View view) {
        if (headerView == null) {
            headerView = createRow();
        }
        headerView.addView(view);
    }

    /**
     * Adds the view to the footer row (last position), creating the row on first use.
     */
    public void addFooterView(View view) {
        if (footerView == null) {
            footerView = createRow();
        }
        footerView.addView(view);
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public boolean hasWrappedAdapter() {
        return wrappedAdapter != null;
    }

    public BaseRVAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) getWrappedAdapter().onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) getWrappedAdapter().onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder viewHolder) {
        if (hasWrappedAdapter()) getWrappedAdapter().onViewAttachedToWindow(viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
        if (hasWrappedAdapter()) getWrappedAdapter().onViewDetachedFromWindow(viewHolder);
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        if (hasWrappedAdapter()) getWrappedAdapter().onViewRecycled(viewHolder);
    }

    /**
     * setHasStableIds this adapter to indicate whether each element has a unique identifier or not.
     * This call will be delegate to wrapped adapter.
     *
     * @param hasStableIds Whether items in data set have unique identifiers or not.
     * @see android.support.v7.widget.RecyclerView.Adapter#setHasStableIds(boolean)
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (hasWrappedAdapter()) getWrappedAdapter().setHasStableIds(hasStableIds);
    }

    /**
     * Return the wrapped adapter's item count plus one for each of header and footer.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        // Four cases: header and footer add 2, only one of them adds 1, none adds 0, all added to
        // the wrapped count, which counts as 0 when there is no wrapped adapter.
        if (headerView == null || footerView == null) {
            //has header or footer
            if (headerView != null || footerView != null) {
                if (hasWrappedAdapter()) {
                    itemCount = 1 + getWrappedAdapter().getItemCount();
                } else {
                    itemCount = 1;
                }
            }
            //no header or footer
            else {
                if (hasWrappedAdapter()) {
                    itemCount = getWrappedAdapter().getItemCount();
                }
            }
        } else {
            if (hasWrappedAdapter()) {
                itemCount = 2 + getWrappedAdapter().getItemCount();
            } else {
                itemCount = 2;
            }
        }
        return itemCount;
    }

    /**
     * Return the wrapped adapter's item id for the position.
     */
    @Override
    public long getItemId(int position) {
        // The position is passed on without subtracting the header row.
        return getWrappedAdapter().getItemId(position);
    }

    /**
     * Return -1 for the header, -2 for the footer, or the wrapped adapter's item view type.
     */
    @Override
    public int getItemViewType(int position) {
        int result;
        // The negative values -1 and -2 are reserved for header and footer, so the wrapped adapter
        // must use view types of 0 or above.
        if (position == 0 && headerView != null) {
            result = -1;
        } else if (position == getItemCount() - 1 && footerView != null) {
            result = -2;
        } else {
            if (headerView == null) {
                result = getWrappedAdapter().getItemViewType(position);
            } else {
                // The header occupies position 0, so wrapped positions are shifted down by one;
                // with 1 wrapped item and a header, outer position 1 maps to 0.
                result = getWrappedAdapter().getItemViewType(position - 1);
            }
        }
        return result;
    }

    /**
     * Returns -1 for header and footer, or the wrapped adapter's layout id matched with the
     * origin of {@link #getItemViewType(int)}
     */
    @Override
    public int getLayoutId(int viewType) {
        if (viewType == -1) {
            // A value of zero or less makes onCreateViewHolder fall through to getItemView, which
            // returns the header or footer view.
            return -1;
        } else if (viewType == -2) {
            return -1;
        } else {
            return getWrappedAdapter().getLayoutId(viewType);
        }
    }

    /**
     * Returns headerView, footerView or wrapped adapter's itemView matched with the
     * origin of {@link #getItemViewType(int)}
     */
    @Override
    public View getItemView(int viewType) {
        if (viewType == -1) {
            // The same header instance is returned every time, so it can be bound to only one
            // holder.
            return headerView;
        } else if (viewType == -2) {
            return footerView;
        } else {
            return getWrappedAdapter().getItemView(viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position == 0 && headerView != null) {
            onBindHeader(viewHolder);
        } else if (position == getItemCount() - 1 && footerView != null) {
            onBindFooter(viewHolder);
        } else {
            if (headerView == null) {
                getWrappedAdapter().onBindViewHolder(viewHolder, position);
            } else {
                // Uses the same one-row shift as getItemViewType so type and binding stay paired.
                getWrappedAdapter().onBindViewHolder(viewHolder, position - 1);
            }
        }
    }

    /**
     * Will be called by main <code>onBindViewHolder</code>,
     * in order to update header if you have a custom-wrapped adapter.
     */
    protected void onBindHeader(ViewHolder viewHolder) {
    }

    /**
     * Will be called by main <code>onBindViewHolder</code>,
     * in order to update footer if you have a custom-wrapped adapter.
     */
    protected void onBindFooter(ViewHolder viewHolder) {
    }
}
