/*
 * Multi-type adapter that turns each item's view-type string into an int id through a registry
 * created on first use. It then looks up a delegate whose class name is that same string.
 * Delegates are built once per id by reflection, given the presenter and context, and cached. They
 * supply the layout, the view to create and the binding. Call setPresenter before a view type is
 * first used, because extraData is handed over only when a delegate is created.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.List;

/**
 * Multi-type Adapter that can be compatible with v7 RecyclerView.
 */
public class BaseRVMultiAdapter<T extends ViewTypeItem, U> extends BaseRVAdapter<T> {

    /**
     * Extra data handed to every AdapterDelegate.
     */
    private U extraData;
    /**
     * Delegates cached per view type.
     * key: viewTypeId
     */
    private ArrayMap<Integer, AdapterDelegate<T, U>> delegates = new ArrayMap<>();
    /**
     * Created by getViewTypeRegistry on first use; subclasses may supply their own through
     * createViewTypeRegistry.
     */
    private ViewTypeRegistry viewTypeRegistry;

    public BaseRVMultiAdapter() {
    }

    public BaseRVMultiAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * The extra data (usually the presenter) handed to each delegate when it is created.
     */
    public void setPresenter(U extraData) {
        this.extraData = extraData;
    }

    public ViewTypeRegistry getViewTypeRegistry() {
        if (viewTypeRegistry == null) {
            viewTypeRegistry = createViewTypeRegistry();
        }
        return viewTypeRegistry;
    }

    protected ViewTypeRegistry createViewTypeRegistry() {
        return new DefaultViewTypeRegistry();
    }

    @Override
    public int getItemViewType(int position) {
        ViewTypeItem item = getItem(position);
        // With the default registry, the first type name seen gets id 0 and the next new name gets
        // 1; repeated names reuse their id.
        return getViewTypeRegistry().getViewTypeId(item.getViewType());
    }

    @Override
    public int getLayoutId(int viewType) {
        return getDelegate(viewType).getLayoutId();
    }

    @Override
    public View getItemView(int viewType) {
        return getDelegate(viewType).getItemView();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AdapterDelegate<T, U> delegate = getDelegate(getItemViewType(position));
        delegate.bindViewHolder(viewHolder, getData().get(position), position);
    }

    protected AdapterDelegate<T, U> getDelegate(int viewType) {
        AdapterDelegate<T, U> result = delegates.get(viewType);

        if (result == null) {
            // The id is turned back into the name recorded by getItemViewType, so that name must
            // be a delegate class name and must already be registered.
            result = AdapterDelegateFactory.createDelegate(getViewTypeRegistry().getViewTypeName(viewType));
            result.setExtraData(extraData);
            result.setContext(context);
            delegates.put(viewType, result);
        }
        return result;
    }

}
