/*
 * Drives a RecyclerView whose rows are an optional header at position 0, then the data rows, an
 * optional footer and an optional load-more row. When the list is null or empty, one state row
 * (placeholder, error or empty view, picked by viewMode) takes the place of the data.
 * getItemViewType maps each position to one of six fixed types or to a subclass type from
 * getDataViewType. onCreateViewHolder builds holders by that type, and onBindViewHolder shifts the
 * position past the header before passing the item to bindData. Special rows span every column in
 * grid and staggered layouts.
 */
package com.priletor.basebusiness.view.adapter.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 数据与头部底部分开的 基类
 *
 */
public abstract class BaseBindingAdapter<T> extends RecyclerView.Adapter {

    protected LayoutInflater inflater;
    protected Context context;

    protected List<T> data;

    /**
     * Fixed types are tested before any subclass type, so getDataViewType must not return 1001 to
     * 1006, or that data row would be built as a header, footer or state view.
     */
    private final static int HEADER_VIEW_TYPE = 1001;
    private final static int FOOTER_VIEW_TYPE = 1002;
    private final static int NODATA_VIEW_TYPE = 1003;
    private final static int PLACEHOLDER_VIEW_TYPE = 1004;
    private final static int ERROR_VIEW_TYPE = 1005;
    private final static int LOAD_MORE_VIEW_TYPE = 1006;

    private View headerView;
    private View footerView;
    private View loadMoreView;

    /**
     * isLoadMorePosition reports no load-more row while this is 0, and onBindViewHolder hides that
     * row once its position reaches this total.
     */
    protected int totalCount;
    //用于显示占位图，空试图，错误视图
    public int viewMode;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, footer and load-more holders wrap the stored View instances as they are, while
        // the three state views are built fresh from the overridable layout ids; every other type
        // goes to the subclass.
        if (viewType == HEADER_VIEW_TYPE) {
            return new RecyclerHolder(headerView);
        } else if (viewType == FOOTER_VIEW_TYPE) {
            return new RecyclerHolder(footerView);
        } else if (viewType == PLACEHOLDER_VIEW_TYPE) {
            View view = createPlaceholderView(parent);
            return new RecyclerHolder(view);
        } else if (viewType == ERROR_VIEW_TYPE) {
            View view = createErrorView(parent);
            return new RecyclerHolder(view);
        } else if (viewType == NODATA_VIEW_TYPE) {
            View view = createEmptyView(parent);
            return new RecyclerHolder(view);
        } else if (viewType == LOAD_MORE_VIEW_TYPE) {
            return new RecyclerHolder(loadMoreView);
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must already be set when the adapter is attached, and only
        // GridLayoutManager is handled here; staggered layouts are handled per holder in
        // onViewAttachedToWindow.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullSpanItem(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    protected boolean isFullSpanItem(int position) {
        return getItemViewType(position) == HEADER_VIEW_TYPE ||
                getItemViewType(position) == ERROR_VIEW_TYPE ||
                getItemViewType(position) == FOOTER_VIEW_TYPE ||
                getItemViewType(position) == NODATA_VIEW_TYPE ||
                getItemViewType(position) == PLACEHOLDER_VIEW_TYPE ||
                getItemViewType(position) == LOAD_MORE_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data there is no item to bind: the state row is just made visible and the
        // load-more row is hidden.
        if (data == null || data.size() == 0) {
            if (getItemViewType(position) == LOAD_MORE_VIEW_TYPE) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            return;
        } else {
            if (getItemViewType(position) == LOAD_MORE_VIEW_TYPE) {
                // Example: totalCount 10 and load-more at position 5 gives 6 < 10, so the row
                // stays visible; at position 9, 10 >= 10 hides it.
                if (position + 1 >= totalCount || totalCount == 0) {
                    //到底了，不用显示更多了
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // Turns the adapter position into a data index; with a header, position 1 becomes index 0.
        position = headerView == null ? position : position - 1;
        // Exceptions from bindData are printed and dropped, so one bad row does not stop the list
        // but keeps whatever the recycled holder showed before.
        try {
            bindData((RecyclerHolder) holder, data.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getItemCount() {
        // Example: header and footer set, no load-more view and three items gives 1 + 1 + 3 = 5,
        // with the footer at position 4.
        return (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1) + getDataItemCount() + (loadMoreView == null ? 0 : 1);
    }

    public int getDataItemCount() {
        int count = data == null ? 0 : data.size();
        // An empty list still reserves one slot for the state row, and the footer and load-more
        // positions are counted from it.
        if (count == 0) {
            count = 1;//一行用于显示数据type 不是header 也不是footer
        }
        return count;
    }


    @Deprecated
    @Override
    public final int getItemViewType(int position) {
        // Header, footer and load-more are matched by position first; only the remaining positions
        // are data rows or the state row.
        if (isHeaderPosition(position)) {
            return HEADER_VIEW_TYPE;
        }
        if (isFooterPosition(position)) {
            return FOOTER_VIEW_TYPE;
        }

        if (isLoadMorePosition(position)) {
            return LOAD_MORE_VIEW_TYPE;
        }

        // viewMode 101 gives the empty view, 103 the error view, and 102 or any other value the
        // placeholder.
        if (data == null || data.size() == 0) {
            switch (viewMode) {
                case 102:
                    return PLACEHOLDER_VIEW_TYPE;
                case 103:
                    return ERROR_VIEW_TYPE;
                case 101:
                    return NODATA_VIEW_TYPE;
                default:
                    return PLACEHOLDER_VIEW_TYPE;
            }
        } else {

            position = headerView != null && position > 0 ? position - 1 : position;
            int itemCount = data.size();
            return getDataViewType(position, data.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so full width is set on each holder's
        // layout params as it is attached.
        if (isStaggeredItem(holder)) {
            setFullSpan2(holder, holder.getLayoutPosition());
        }
    }

    private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    protected void setFullSpan2(RecyclerView.ViewHolder holder, int position) {
        if (isFullSpanItem(position)) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }


    private boolean isLoadMorePosition(int position) {
        // Example: a header, no footer and four items put load-more at 4 + 1 + 0 = 5, the last
        // index of getItemCount's 6.
        return loadMoreView != null && position == (getDataItemCount()) + (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1) && totalCount != 0;
    }

    public abstract int getDataViewType(int position, T item);

    public abstract RecyclerHolder createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindData(RecyclerHolder holder, T item, int position);


    public static class RecyclerHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public RecyclerHolder(View itemView) {
            super(itemView);
        }

        public RecyclerHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Unchecked cast to whatever binding type the caller expects; holders built from a plain
         * View return null.
         */
        public <T extends ViewDataBinding> T getBinding() {
            return (T) binding;
        }

        public void setOnClickListener(View.OnClickListener l) {
            itemView.setOnClickListener(l);
        }

        public void setOnLongClickListener(View.OnLongClickListener l) {
            itemView.setOnLongClickListener(l);
        }
    }

    public boolean isHeaderPosition(int position) {
        return headerView != null && position == 0;
    }

    public boolean isFooterPosition(int position) {
        // With a header and an empty list, the footer sits at 1 + 1 = 2.
        return footerView != null && position == getDataItemCount() + (headerView == null ? 0 : 1);
    }



    protected View createEmptyView(ViewGroup parent) {
        // The default id of -1 gives a blank View; subclasses override getEmptyLayoutId for a real
        // layout, and inflating needs the inflater field set.
        if (getEmptyLayoutId() != -1){
            return inflater.inflate(getEmptyLayoutId(), parent, false);
        }
        return new View(context);
    }

    protected int getEmptyLayoutId(){
        return -1;
    }

    protected View createErrorView(ViewGroup parent) {
        if (getErrorLayoutId() != -1){
            return inflater.inflate(getErrorLayoutId(), parent, false);
        }
        return new View(context);
    }

    protected int getErrorLayoutId(){
        return -1;
    }

    protected View createPlaceholderView(ViewGroup parent) {
        if (getPlaceholderLayoutId() != -1){
            return inflater.inflate(getPlaceholderLayoutId(), parent, false);
        }
        return new View(context);
    }

    protected int getPlaceholderLayoutId(){
        return -1;
    }

}
