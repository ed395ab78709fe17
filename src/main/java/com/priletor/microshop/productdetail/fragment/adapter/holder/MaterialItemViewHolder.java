package com.priletor.microshop.productdetail.fragment.adapter.holder;

import android.view.View;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;

/**
 * A material row: who wrote it, its text and its first picture.
 */
public class MaterialItemViewHolder extends ItemDelegate<MaterialItemBean, Object> {

    @Override
    public int getLayoutId() {
        return R.layout.biz_item_material;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, MaterialItemBean item, int position) {
        holder.setText(R.id.tv_material_nick, item.getNick_name());
        holder.setText(R.id.tv_material_text, item.getFeedback());
        CustomImageView image = holder.getView(R.id.iv_material_image);
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(image, item.getImages().get(0));
        } else {
            image.setVisibility(View.GONE);
        }
    }
}
