package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Base type of Adapter that can be compatible with v7 RecyclerView.
 * must implement getLayoutId() or  getItemView() if you don't use MultiType.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Null is allowed and counts as an empty list in getItemCount, but getItem then throws.
     */
    protected List<T> items;
    protected Context context;

    public BaseRVAdapter() {
    }

    public BaseRVAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getData() {
        return items;
    }

    /**
     * Replaces the items; the caller notifies the change.
     */
    public void setData(List<T> items) {
        this.items = items;
    }

    /**
     * Appends a page to the items; the caller notifies the change.
     */
    public void addData(List<T> more) {
        items.addAll(more);
    }

    //return our ViewHolder instead.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //maybe layoutId(<=0)
        if (getLayoutId(viewType) > 0) {
            return ViewHolder.createFromLayout(context, viewGroup, getLayoutId(viewType));
        } else if (null != getItemView(viewType)) {
            return ViewHolder.createFromView(getItemView(viewType));
        } else {
            // When neither source is given, a visible placeholder row is shown instead of
            // crashing.
            return createErrorViewHolder();
        }
    }

    private ViewHolder createErrorViewHolder() {
        TextView errorTextView;
        errorTextView = new TextView(context);
        errorTextView.setText("you must return either getLayoutId() or getItemView().");
        return ViewHolder.createFromView(errorTextView);
    }

    public abstract int getLayoutId(int viewType);

    public abstract View getItemView(int viewType);


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with items when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }
}
