/*
 * Sends a local file to the upload API and reports the outcome through mModelCallback. uploadImage
 * reads the whole file into memory, base64-encodes it and posts it as a form field with the
 * extension; uploadVideo streams the file as a multipart part instead. Both build the service from
 * retrofitManager with common params and pass the observable to upload, which maps each response
 * or error to exactly one callback method.
 */
package com.calravo.chuchutui.upload;

import android.util.Base64;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.net.params.CommonParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads images (base64 in the form field "image") and videos (multipart part "video"); each
 * result goes to the callback as one onSuccess / onApiError / onFailure.
 */
public class UploadModel extends RequestPresenter<DataView<UploadMediaResponse>, UploadMediaResponse> {
    private static final String BASE_URL = "https://mall-api.example/";

    @Override
    public Observable createObservable() {
        return null;
    }

    public void uploadImage(File file) {
        String image;
        try {
            // NO_WRAP keeps the base64 on one line; the default flags insert line breaks every 76
            // characters.
            image = Base64.encodeToString(readBytes(file), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read failure reports onFailure and sends no request.
            mModelCallback.onFailure(e);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("image", image);
        fields.put("ext", extension(file));
        upload(retrofitManager.create(BASE_URL, IApiService.class).uploadImages(CommonParams.buildParams(new HashMap<String, String>()), fields));
    }

    public void uploadVideo(File file) {
        MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(),
                RequestBody.create(MediaType.parse("video/*"), file));
        Map<String, String> params = new HashMap<>();
        params.put("ext", extension(file));
        upload(retrofitManager.create(BASE_URL, IApiService.class).uploadVideo(CommonParams.buildParams(new HashMap<String, String>()), params, video));
    }

    private void upload(Observable<UploadMediaResponse> observable) {
        toSubscribe(observable, new Consumer<UploadMediaResponse>() {
            @Override
            public void accept(UploadMediaResponse r) throws Exception {
                // Null, success and API error are told apart here; transport or parse errors
                // arrive in the second consumer as onFailure.
                if (r == null) {
                    mModelCallback.onNoResponse();
                } else if (r.isSuccess()) {
                    mModelCallback.onSuccess(r);
                } else {
                    mModelCallback.onApiError(r.getBid(), r.getStatus(), r.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mModelCallback.onFailure(throwable);
            }
        });
    }

    /**
     * Same rule as ExtensionTypeMapper: the lowercase text after the last dot, or empty when there
     * is no dot.
     */
    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static byte[] readBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the offset advances until the buffer is
            // full or read returns no more data.
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }
}
