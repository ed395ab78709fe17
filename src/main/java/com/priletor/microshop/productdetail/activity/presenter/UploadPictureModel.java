/*
 * Builds a multipart form from the stored text fields and picture paths and sends it as a single
 * material upload. upload stores both first because createObservable reads them from these fields.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import android.net.Uri;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.microshop.business.repository.ProductApiClient;
import com.priletor.microshop.productdetail.activity.domain.UploadPictureResponse;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The multipart upload of a material: its fields and its pictures.
 */
public class UploadPictureModel extends RequestPresenter<DataView<UploadPictureResponse>, UploadPictureResponse> {

    private Map<String, String> fields;
    private List<String> paths;

    public void upload(Map<String, String> fields, List<String> paths) {
        this.fields = fields;
        this.paths = paths;
        loadData();
    }

    @Override
    public Observable createObservable() {
        if (fields == null) {
            return null;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null value is sent as an empty string, which covers missing bundle keys and an
            // unset description.
            body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        for (String path : paths) {
            File file = new File(Uri.parse(path).getPath());
            body.addFormDataPart("pictures", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return ProductApiClient.get().uploadMaterial(body.build());
    }
}
