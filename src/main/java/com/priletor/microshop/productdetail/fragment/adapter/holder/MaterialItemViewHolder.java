/*
 * Inflates the material row layout and fills it from the item, sending every tap to the
 * MaterialPresenter: playing a video, deleting, saving and sharing. The picture slot follows one
 * of three cases, with video checked first, so an item flagged as video never shows its images.
 */
package com.priletor.microshop.productdetail.fragment.adapter.holder;

import android.view.View;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;

/**
 * A material row: who wrote it, its text and its first picture (or its video's cover, which plays
 * the video), with save, share and, for the user's own materials, delete.
 */
public class MaterialItemViewHolder extends ItemDelegate<MaterialItemBean, MaterialPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.biz_item_material;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, final MaterialItemBean item, int position) {
        holder.setText(R.id.tv_material_nick, item.getNick_name());
        holder.setText(R.id.tv_material_text, item.getFeedback());
        CustomImageView image = holder.getView(R.id.iv_material_image);
        // The video case reads the first entry of getVideo, so isVideo must be true only when that
        // list has at least one entry.
        if (item.isVideo()) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(image, item.getVideo().get(0).getCover_img());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().playVideo(item.getVideo().get(0).getVideo_url());
                }
            });
        } else if (item.getImages() != null && !item.getImages().isEmpty()) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(image, item.getImages().get(0));
            // Rows are recycled, so a listener left over from a video item must be cleared here.
            // Otherwise tapping a plain picture would play an old video.
            image.setOnClickListener(null);
        } else {
            // With no video and no images, the slot is removed from the layout rather than just
            // hidden.
            image.setVisibility(View.GONE);
        }
        View delete = holder.getView(R.id.tv_material_delete);
        // Official materials hide the delete button. The listener is set either way, so it only
        // matters while the button is visible.
        delete.setVisibility(item.isOfficial() ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().confirmDelete(item);
            }
        });
        // The download button goes through onItemClick, not through a separate download call.
        holder.getView(R.id.tv_material_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onItemClick(item);
            }
        });
        holder.getView(R.id.tv_material_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onShareClick(item);
            }
        });
    }
}
