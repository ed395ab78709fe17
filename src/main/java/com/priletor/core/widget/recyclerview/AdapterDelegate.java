package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.view.View;

/**
 * One instance per view type is created by reflection and cached by the adapter.
 */
public interface AdapterDelegate<T, U> {
    /**
     * @return layout-id
     */
    int getLayoutId();

    /**
     * Will bind extra data.
     */
    void setExtraData(U extraData);

    /**
     * Will give a context.
     */
    void setContext(Context context);

    void bindViewHolder(ViewHolder viewHolder, T item, int position);

    View getItemView();
}
