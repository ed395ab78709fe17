/*
 * Shows the item's empty-state text in a centered TextView built in code, with equal padding on
 * all four sides.
 */
package com.priletor.microshop.productdetail.fragment.adapter.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;

/**
 * The hint row of the materials list that asks the user to upload materials.
 */
public class MaterialEmptyHolder extends ItemDelegate<MaterialItemBean, Object> {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getItemView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels by screen density and truncates the result: density 1.5 gives
        // 36 px, and density 2.0 gives 48 px.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Casts itemView to TextView, which holds because getItemView built one.
     */
    @Override
    public void convert(ViewHolder holder, MaterialItemBean item, int position) {
        ((TextView) holder.itemView).setText(item.getEmptyText());
    }
}
