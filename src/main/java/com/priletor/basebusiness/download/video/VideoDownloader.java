/*
 * Streams one URL into one target file. start builds a Retrofit service from RetrofitManager,
 * reads the body on an IO thread in steps of up to 64 KiB, posts each running total to the main
 * thread and reports success or failure there; cancel disposes the stream. An error or a cancel
 * deletes the target file, and a file whose length already equals the reported content length is
 * returned without being rewritten.
 */
package com.priletor.basebusiness.download.video;

import com.priletor.core.network.retrofit.RetrofitManager;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads one video into a given file; the callback hears of the progress and the end on the
 * main thread. An existing file of the same length as the download is kept.
 */
public class VideoDownloader {

    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onFailure(String filePath, String errorInfo);

        void onProgress(String url, long itemId, long downloadSize, String totalSize);

        void onCancel(String filePath);
    }

    interface DownloadApi {
        @Streaming
        @GET
        Observable<Response<ResponseBody>> download(@Url String url);
    }

    private final RetrofitManager retrofitManager;
    private final File file;
    private final DownloadCallback callback;
    private Disposable disposable;

    public VideoDownloader(RetrofitManager retrofitManager, File file, DownloadCallback callback) {
        this.retrofitManager = retrofitManager;
        this.file = file;
        this.callback = callback;
    }

    public void start(final String url) {
        // Retrofit needs a base URL to build the service; an absolute @Url argument replaces it.
        // Each start overwrites disposable, so cancel reaches only the latest download.
        disposable = retrofitManager.create("http://www.example.com/", DownloadApi.class)
                .download(url)
                .map(new Function<Response<ResponseBody>, File>() {
                    @Override
                    public File apply(Response<ResponseBody> response) throws Exception {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IllegalStateException("download failed: " + response.code());
                        }
                        long total = response.body().contentLength();
                        // contentLength is -1 when the server sends no length, and no file has
                        // that length, so such downloads always rewrite the file. Example: an
                        // existing 5,242,880-byte file and a body of that length skip the
                        // transfer.
                        if (file.exists() && file.length() == total) {
                            return file;
                        }
                        File dir = file.getParentFile();
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }
                        BufferedSource source = response.body().source();
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        try {
                            long size = 0;
                            long read;
                            // Reads straight into the sink's buffer and emit writes it out, so at
                            // most one 64 KiB step waits in memory.
                            while ((read = source.read(sink.buffer(), 64 * 1024)) != -1) {
                                sink.emit();
                                size += read;
                                progress(url, size, total);
                            }
                        } finally {
                            // Both close in finally, also when a read or write throws.
                            sink.close();
                            source.close();
                        }
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    // These consumers run on the main thread because of observeOn; the map step
                    // ran on an IO thread from subscribeOn.
                    @Override
                    public void accept(File f) {
                        callback.onSuccess(f.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // An exception without a message arrives as the text "null" through
                        // String.valueOf.
                        file.delete();
                        callback.onFailure(file.getAbsolutePath(), String.valueOf(e.getMessage()));
                    }
                });
    }

    private void progress(final String url, final long size, final long total) {
        // Each chunk posts its own message, so a large download queues many onProgress calls;
        // itemId is always 0 and total is sent as text, "-1" when unknown.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(url, 0, size, String.valueOf(total));
            }
        });
    }

    /** Stops a running download; its partial file is removed. */
    public void cancel() {
        // Does nothing before start or after the download ended, since RxJava marks the
        // subscription disposed once it completes or fails.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            file.delete();
            // onCancel runs on the calling thread; it is not posted to the main thread.
            callback.onCancel(file.getAbsolutePath());
        }
    }
}
