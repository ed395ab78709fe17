/*
 * Base RecyclerView adapter that holds a list of items and builds each view holder from either a
 * layout id or a ready-made view. Subclasses choose between the two for each view type through
 * getLayoutId2 and getItemView2.
 */
package com.calravo.core.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.core.adapter.ViewHolder;

import java.util.List;

/**
 * 抽象的BaseAdapter
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;
    protected Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 获取Items
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * A layout id above zero always wins. getItemView2 is consulted only when the id is zero or
     * negative. When that view is also null, a TextView carrying an error message is returned, so
     * a row is still shown.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //check layoutId
        if (getLayoutId2(viewType) > 0) {
            return ViewHolder.createFromLayout(context, parent, getLayoutId2(viewType));
        }
        //check itemView
        if (getItemView2(viewType) != null) {
            return ViewHolder.createFromView(getItemView2(viewType));
        }
        return createErrorViewHolder();
    }

    private ViewHolder createErrorViewHolder() {
        TextView textView = new TextView(context);
        textView.setText("you must return either getLayoutId() or getItemView().");
        return ViewHolder.createFromView(textView);
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any items are set.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract int getLayoutId2(int position);

    public abstract View getItemView2(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }
}
