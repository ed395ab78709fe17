/*
 * Multi-type adapter in which each item reports a type string, and one delegate per type supplies
 * the layout and binds the item. DelegateFactory makes each delegate the first time its type is
 * seen. getItemViewType creates and registers the delegate under its layout id, and RecyclerView
 * passes that id back to onCreateViewHolder. So the lookups in getLayoutId2 and getItemView2 rely
 * on getItemViewType having run first for that view type.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravo.core.adapter.ViewHolder;
import com.calravo.core.adapter.DelegateFactory;
import com.calravo.core.adapter.ItemDelegate;
import com.calravo.core.adapter.ItemData;

import java.util.Map;

public class BaseRVMultiAdapter<U> extends BaseRVAdapter {

    // key:type
    private Map<String, ItemDelegate<ItemData, U>> typeDelegates = new ArrayMap<>();
    // key:viewType
    private ArrayMap<Integer, ItemDelegate<ItemData, U>> delegatesByViewType = new ArrayMap<>();
    private U data;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an ItemData; any other element makes this cast throw.
        return getOrCreateDelegate(((ItemData) getItem(position)).getType()).getLayoutId();
    }

    @Override
    public int getLayoutId2(int viewType) {
        return delegatesByViewType.get(viewType).getLayoutId();
    }

    @Override
    public View getItemView2(int viewType) {
        return delegatesByViewType.get(viewType).getItemView();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        getOrCreateDelegate(((ItemData) getItem(position)).getType()).bindView(holder, (ItemData) getItems().get(position), position);
    }

    protected ItemDelegate<ItemData, U> getOrCreateDelegate(String type) {
        // If two types share a layout id, the later delegate replaces the earlier one in the
        // view-type map. Both view types then build their views from the later delegate.
        ItemDelegate<ItemData, U> delegate = typeDelegates.get(type);
        if (delegate == null) {
            delegate = DelegateFactory.create(type);
            delegate.setData(data);
            // the delegate's layout id doubles as its view type
            delegatesByViewType.put(delegate.getLayoutId(), delegate);
            typeDelegates.put(type, delegate);
        }
        return delegate;
    }
}
