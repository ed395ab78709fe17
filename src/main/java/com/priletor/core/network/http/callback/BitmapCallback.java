/*
 * Turns a response into a Bitmap by decoding the body stream on OkHttp's thread, so only the
 * finished image reaches onResponse.
 */
package com.priletor.core.network.http.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * Decodes the response body as an image (null when it is not one).
 */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
