/*
 * Renders a banner row as a single picture built in code rather than inflated. The image address
 * comes from the item's banner.
 */
package com.priletor.microshop.productdetail.fragment.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;

/**
 * The banner row above a product's materials: its picture.
 */
public class MaterialBannerHolder extends ItemDelegate<MaterialItemBean, Object> {

    /**
     * No layout resource is used here. getItemView builds the row instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getItemView() {
        // adjustViewBounds lets the view resize to keep the picture's aspect ratio, and
        // center-crop fills any side that stays fixed.
        CustomImageView view = new CustomImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setAdjustViewBounds(true);
        return view;
    }

    @Override
    public void convert(ViewHolder holder, MaterialItemBean item, int position) {
        // A row without a banner loads nothing. The cast of itemView only works because
        // getItemView made a CustomImageView.
        if (item.getMaterialBanner() != null) {
            ImageLoader.getInstance().load((CustomImageView) holder.itemView, item.getMaterialBanner().getImage());
        }
    }
}
