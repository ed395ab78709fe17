/*
 * Loads a remote image into an ImageView. It shows an optional placeholder, downloads on the
 * client that HttpClientHolder keeps, decodes on the callback thread and sets the bitmap on the UI
 * thread through the given activity. Requests are fire and forget: nothing is returned or
 * cancelled.
 */
package utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.priletor.core.network.http.client.HttpClientHolder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载：在 app 的 OkHttp 客户端上下载并解码，回到主线程显示
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Activity activity, ImageView view, String url) {
        // Zero means no placeholder.
        loadImage(activity, view, url, 0);
    }

    public void loadImage(final Activity activity, final ImageView view, String url, int placeholder) {
        // Resource id 0 is never valid, so it marks "no placeholder" and the view keeps whatever
        // it showed.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // A null or empty URL stops here, after any placeholder has been set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpClientHolder.getInstance().getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Decoding runs on the background callback thread; a failed status, a missing body
                // or data that will not decode all give null.
                final Bitmap bitmap = response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                // The stream has been fully read by now, so closing releases the connection
                // without affecting the bitmap.
                response.close();
                if (bitmap != null) {
                    // Views may only be touched on the UI thread, so the bitmap is posted there
                    // through the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
