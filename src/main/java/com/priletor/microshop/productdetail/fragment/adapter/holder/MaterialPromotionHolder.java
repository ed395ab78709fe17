/*
 * Builds each promotion cell in code as a square image and fills it with the material's first
 * picture or its video cover.
 */
package com.priletor.microshop.productdetail.fragment.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;

/**
 * A material in the goods page's promotion strip: its first picture, or its video's cover. The
 * strip's header opens the materials page.
 */
public class MaterialPromotionHolder extends ItemDelegate<MaterialItemBean, Object> {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getItemView() {
        CustomImageView view = new CustomImageView(getContext());
        // 80 dp per side, converted to pixels and truncated: density 3.0 gives a 240 x 240 px
        // cell. RecyclerView.LayoutParams are used because the cell sits in a RecyclerView.
        int size = (int) (80 * getContext().getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return view;
    }

    @Override
    public void convert(ViewHolder holder, MaterialItemBean item, int position) {
        // The video cover wins over images, and with neither nothing is loaded. The video case
        // reads the first video entry, so isVideo must imply a non-empty list.
        if (item.isVideo()) {
            ImageLoader.getInstance().load((CustomImageView) holder.itemView, item.getVideo().get(0).getCover_img());
        } else if (item.getImages() != null && !item.getImages().isEmpty()) {
            ImageLoader.getInstance().load((CustomImageView) holder.itemView, item.getImages().get(0));
        }
    }
}
