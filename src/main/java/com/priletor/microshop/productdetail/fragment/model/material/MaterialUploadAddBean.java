/*
 * Serializable row model pairing an optional Photo with a show flag; it reports
 * MaterialUploadAddViewHolder's class name as its view type unless setViewType replaces it.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.microshop.productdetail.activity.adapter.MaterialUploadAddViewHolder;
import com.priletor.photopicker.entity.Photo;

import java.io.Serializable;

public class MaterialUploadAddBean implements ViewTypeItem, Serializable {
    private static final long serialVersionUID = 3143137547011172780L;

    private String mViewType = MaterialUploadAddViewHolder.class.getName();

    /**
     * Defaults to true, so a new item counts as shown until setShow(false) is called.
     */
    private boolean isShow = true;
    /**
     * Null until setPhoto is called.
     */
    private Photo photo;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    @Override
    public String getViewType() {
        return mViewType;
    }

    public void setViewType(String viewType) {
        mViewType = viewType;
    }
}
