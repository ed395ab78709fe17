/*
 * Binds one MaterialUploadAddBean to the upload cell layout, choosing between the loaded image and
 * the add view by whether the bean holds a photo. A tap on an empty cell goes to
 * UploadPicturePresenter, which opens the picker.
 */
package com.priletor.microshop.productdetail.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.activity.presenter.UploadPicturePresenter;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialUploadAddBean;

/**
 * A cell of the upload grid: a picked picture, or the add button that opens the picker.
 */
public class MaterialUploadAddViewHolder extends ItemDelegate<MaterialUploadAddBean, UploadPicturePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.biz_item_upload_picture;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, MaterialUploadAddBean item, int position) {
        CustomImageView picture = holder.getView(R.id.iv_upload_picture);
        View add = holder.getView(R.id.tv_upload_add);
        // Both views are toggled on every bind, because a recycled cell keeps whatever state it
        // showed last.
        if (item.getPhoto() != null) {
            picture.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            ImageLoader.getInstance().loadFile(picture, item.getPhoto().getPath(), R.drawable.biz_loading_product);
            // This clears a listener left over from when the recycled cell was the add slot, so
            // tapping a picture does nothing.
            holder.itemView.setOnClickListener(null);
        } else {
            picture.setVisibility(View.GONE);
            // The presenter clears isShow once nine pictures are held, which hides the add view.
            add.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker starts from an Activity, so without a presenter and an Activity
                    // context the tap does nothing.
                    if (getPresenter() != null && getContext() instanceof Activity) {
                        getPresenter().pickPictures((Activity) getContext());
                    }
                }
            });
        }
    }
}
