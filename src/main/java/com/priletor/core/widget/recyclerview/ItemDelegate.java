/*
 * Base for one row type of a multi-type adapter. The adapter pushes in the context and presenter
 * through the setters, then bindViewHolder hands every bind to the subclass's convert.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;

/**
 * AdapterDelegate base for one row type: keeps the context and the extra data (the presenter)
 * the multi-type adapter hands over, and binds each row through convert.
 */
public abstract class ItemDelegate<T, U> implements AdapterDelegate<T, U> {

    private U presenter;
    private Context context;

    @Override
    public void setExtraData(U extraData) {
        this.presenter = extraData;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Null until setExtraData has run.
     */
    public U getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, T item, int position) {
        convert(viewHolder, item, position);
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
