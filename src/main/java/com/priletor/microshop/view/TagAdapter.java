/*
 * Supplies a tag layout with the item count, the items, one view per item and each item's starting
 * selected state.
 */
package com.priletor.microshop.view;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout its tags: one view per item, and which items start out selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so TagFlowLayout.setAdapter builds no tags and never calls
        // getItem.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean isSelected(int position, T t) {
        return false;
    }
}
