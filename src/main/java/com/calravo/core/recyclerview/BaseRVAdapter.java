package com.calravo.core.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView Adapter with some common traits,
 * e.g, data items and item layout.
 *
 * @param <T> Item bean容器类型
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter {

    /** Context used to create item views */
    protected Context context;
    /** 该列表的item数据
     * Items for this list
     */
    protected List<T> items;

    /**
     * 获取指定布局resId
     *
     * @param viewType The view type of the item.
     * @return layout resource id, or a value not greater than 0 to use {@link #getItemView(int)}
     */
    public abstract int getLayoutId(int viewType);

    /**
     * Returns the view of an item, used when {@link #getLayoutId(int)} gives no layout.<br/>
     * sample:<br/>
     *      View view = new MyCirProgressView(mContext);<strong><br/>
     *      view.setOnClickListener(new View.OnClickListener() {<br/>
     *          @Override<br/>
     *          public void onClick(View v) {<br/>
     *           ...<br/>
     *          }<br/>
     *      });<br/></strong>
     *
     *   getItemView()<strong> put this view</strong> <br/> </p>
     *
     * @param viewType The view type of the item.
     * @return View of the item
     */
    public abstract View getItemView(int viewType);

    /**
     * Ids are adapter positions, so an item's id changes when items are inserted or removed above
     * it; stable ids would not follow the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Layout id wins over getItemView: a positive layout id is inflated, otherwise a non-null view
     * is used, otherwise a TextView with an error message stands in so the list still shows a row.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // getLayoutId and getItemView may each be called twice per creation, so they should be
        // cheap and give the same answer for the same view type.
        if (getLayoutId(viewType) > 0 ) {
            holder = ViewHolder.fromLayout(context, parent, getLayoutId(viewType));
        } else if (getItemView(viewType) != null) {
            holder = ViewHolder.fromView(getItemView(viewType));
        } else {
            holder = createErrorViewHolder();
        }
        return holder;
    }

    private ViewHolder createErrorViewHolder() {
        TextView textView = new TextView(context);
        textView.setText("you must return either getLayoutId() or getItemView().");
        return ViewHolder.fromView(textView);
    }

    /**
     * @return Get List of items
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so the adapter can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * No bounds or null check: position must be within 0 to getItemCount() - 1 and items must be
     * set.
     */
    public T getItem(int position) {
        return items.get(position);
    }
}
