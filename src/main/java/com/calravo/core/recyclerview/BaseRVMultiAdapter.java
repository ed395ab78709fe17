/*
 * Routes layout, view creation and binding to one delegate per view type. getItemViewType maps
 * each item's getItemType() through the delegate manager to a view type, and the other methods
 * fetch the delegate for that view type. Delegates are built on first lookup and cached. The
 * manager is also created on first use, and subclasses can replace it through
 * createDelegateManager.
 */
package com.calravo.core.recyclerview;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRVMultiAdapter<T extends ViewTypeItem, U> extends BaseRVAdapter {
    private ArrayMap<Integer, ItemDelegate<T, U>> delegates = new ArrayMap<>();
    private DelegateManager delegateManager;
    private U payload;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((ViewHolder)holder, position);
    }

    public DelegateManager getDelegateManager() {
        if (this.delegateManager == null) {
            this.delegateManager = this.createDelegateManager();
        }

        return this.delegateManager;
    }

    protected DelegateManager createDelegateManager() {
        return new DefaultDelegateManager();
    }

    @Override
    public int getItemViewType(int position) {
        // Items must implement ViewTypeItem or this cast fails. getDelegate maps the view type
        // back to the item type with getItemType.
        return this.getDelegateManager().getViewType(((ViewTypeItem)this.getItem(position)).getItemType());
    }

    @Override
    public int getLayoutId(int viewType) {
        return this.getDelegate(viewType).getLayoutId();
    }

    @Override
    public View getItemView(int viewType) {
        return this.getDelegate(viewType).getItemView();
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, int position) {
        ((ItemDelegate)this.getDelegate(this.getItemViewType(position))).onBindViewHolder(holder, this.getItems().get(position), position);
    }

    @SuppressWarnings("unchecked")
    protected ItemDelegate<T, U> getDelegate(int viewType) {
        ItemDelegate delegate = this.delegates.get(viewType);
        if (delegate == null) {
            // Payload and context reach a delegate only here, when it is first built for a view
            // type.
            delegate = DelegateFactory.createDelegate(this.getDelegateManager().getItemType(viewType));
            delegate.setPayload(this.payload);
            delegate.setContext(this.context);
            this.delegates.put(viewType, delegate);
        }

        return delegate;
    }
}
