/*
 * Holds the grid items for the upload screen. Every item is a MaterialUploadAddBean, and the last
 * one is always the photo-less add slot. Picker results are inserted before that slot, up to nine
 * pictures, and the launch bundle fills the text fields. upload sends those fields, the
 * description and every picked path through UploadPictureModel. A successful upload finishes the
 * activity, while errors only show a message.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.microshop.productdetail.activity.domain.UploadPictureResponse;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialUploadAddBean;
import com.priletor.photopicker.PhotoPicker;
import com.priletor.photopicker.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the picked pictures (with an add slot while fewer than nine) and uploads them with the
 * description for the product of the launch bundle.
 */
public class UploadPicturePresenter extends BasePresenter<UploadPictureContract.UploadPictureView, UploadPictureModel, UploadPictureResponse> {

    public static final int MAX_PICTURES = 9;

    /**
     * The list is never empty: the constructor adds the add slot, and onActivityResult removes and
     * re-adds it around new photos, so index size-1 is always the slot.
     */
    private final List<ViewTypeItem> pictureItems = new ArrayList<>();
    /**
     * This is filled once from the launch bundle, where missing keys are stored as null and later
     * sent as empty strings.
     */
    private final Map<String, String> fields = new HashMap<>();
    private String description;

    public UploadPicturePresenter(UploadPictureContract.UploadPictureView view) {
        this.view = view;
        this.model = new UploadPictureModel();
        pictureItems.add(new MaterialUploadAddBean());
    }

    @Override
    public void onPostCreate(Bundle bundle, boolean isRecreated) {
        super.onPostCreate(bundle, isRecreated);
        if (bundle == null) {
            return;
        }
        for (String key : new String[]{"ad_id", "product_id", "pid", "avatar", "channel_type", "business_type"}) {
            fields.put(key, bundle.getString(key));
        }
    }

    public List<ViewTypeItem> getPictureItems() {
        return pictureItems;
    }

    public int getPictureCount() {
        return getPicturePaths().size();
    }

    /** Opens the picker for the pictures still missing. */
    public void pickPictures(Activity activity) {
        // The limit is the remaining room; for example, with 3 pictures held the picker allows at
        // most 6.
        PhotoPicker.builder()
                .setMaxCount(MAX_PICTURES - getPictureCount())
                .setFromAlbum(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .setGridColumnCount(4)
                .setCompress(true)
                .start(activity);
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancel or missing data leaves the list unchanged.
        if (requestCode != PhotoPicker.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Photo> photos = (List<Photo>) data.getSerializableExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) {
            return;
        }
        // the add slot stays last
        MaterialUploadAddBean addSlot = (MaterialUploadAddBean) pictureItems.remove(pictureItems.size() - 1);
        for (Photo photo : photos) {
            // The slot has already been removed, so size counts only pictures. For example, with 7
            // held and 4 picked, 2 are kept and the other 2 are dropped.
            if (pictureItems.size() >= MAX_PICTURES) {
                break;
            }
            MaterialUploadAddBean item = new MaterialUploadAddBean();
            item.setPhoto(photo);
            pictureItems.add(item);
        }
        // The slot stays in the list even when hidden, and it is shown only while fewer than nine
        // pictures are held.
        addSlot.setShow(pictureItems.size() < MAX_PICTURES);
        pictureItems.add(addSlot);
        if (view != null) {
            view.refreshAdapter();
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void upload() {
        // The stored fields are copied so that the description is added per call without changing
        // them.
        Map<String, String> form = new HashMap<>(fields);
        form.put("description", description);
        model.upload(form, getPicturePaths());
    }

    private List<String> getPicturePaths() {
        List<String> paths = new ArrayList<>();
        for (ViewTypeItem item : pictureItems) {
            // Every item is cast to MaterialUploadAddBean, and the add slot has no photo, so it is
            // skipped.
            Photo photo = ((MaterialUploadAddBean) item).getPhoto();
            if (photo != null) {
                paths.add(photo.getPath());
            }
        }
        return paths;
    }

    @Override
    public void onSuccess(UploadPictureResponse response) {
        super.onSuccess(response);
        // On success the screen closes, and a missing activity only skips the finish.
        showMessage("上传成功");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        showMessage(message);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        showMessage("上传失败，请重试");
    }
}
