/*
 * Streams one OkHttp response into the file at savePath. start calls onStart on the caller's
 * thread, then enqueues the request on the shared client, and every later report comes from
 * OkHttp's callback. cancel aborts the call that was started last.
 */
package com.priletor.imgroupchat.http.download;

import android.content.Context;

import com.priletor.core.network.http.client.HttpClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL into a file, reporting start, progress, success and failure to the listener
 * (on the download thread).
 */
public class FileDownloader {

    private final Context context;
    private final String savePath;
    private final DownloadListener listener;
    /**
     * Holds only the most recent call; a new start replaces it, so cancel reaches just that one.
     */
    private Call call;

    public FileDownloader(Context context, String savePath, DownloadListener listener) {
        this.context = context;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void start(final String url) {
        listener.onStart(url);
        call = HttpClientHolder.getInstance().getClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(url, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response outside 2xx is closed unread and reported with its code, for example
                // "http 404"; no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure(url, "http " + response.code());
                    return;
                }
                File file = new File(savePath);
                // Both streams close on leaving the block, whether the copy finished or failed.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    long length = response.body().contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Fires once per buffer read, up to 8192 bytes each. The percent uses
                        // integer division and is empty when the length is unknown (-1) or zero;
                        // for example, 4096 of 16384 bytes gives "25%".
                        listener.onProgress(url, current, length, length > 0 ? (current * 100 / length) + "%" : "");
                    }
                } catch (IOException e) {
                    // The partial file is deleted before the failure is reported, so a read error
                    // does not leave a truncated download behind.
                    file.delete();
                    listener.onFailure(url, e.getMessage());
                    return;
                }
                listener.onSuccess(url);
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface DownloadListener {
        void onSuccess(String url);

        void onFailure(String url, String reason);

        void onProgress(String url, long current, long length, String percent);

        void onStart(String url);
    }
}
