/*
 * Downloads several image URLs in parallel and resolves to their local files in URL order.
 * downloadPictures builds one downloadPicture Observable per URL and zips them, so the list
 * arrives only after every download has emitted, and any single failure fails the batch.
 * downloadPicture streams the response through DownloadApi, checks it, picks a cache file under
 * basePath/subPath, then either reuses that file or passes the response to saveResponse, which
 * copies the body to disk. The work runs on the io scheduler and the list is delivered on the
 * Android main thread.
 */
package com.priletor.microshop.utils;

import com.priletor.core.network.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class MultiPictureDownloader {

    public MultiPictureDownloader(RetrofitManager retrofitClient) {
        this.mRetrofitClient = retrofitClient;
    }

    /**
     * Supplies the Retrofit service for every download; only the constructor sets it.
     */
    RetrofitManager mRetrofitClient;

    /**
     * 下载图片，返回下载后的本地文件
     */
    public Observable<List<File>> downloadPictures(List<String> urls, String basePath, String subPath) {

        // Rejected with an error emission, because zip over zero sources would complete without
        // ever emitting a list.
        if (urls == null || urls.size() == 0) {
            return Observable.error(new IllegalArgumentException("download urls is empty"));
        }
        List<Observable<File>> downloadObsList = new ArrayList<Observable<File>>();

        for (String url : urls) {
            downloadObsList.add(downloadPicture(url, basePath, subPath));
        }

        // zip hands over the items in the order of downloadObsList, which follows urls, so
        // _result[i] is the file for urls[i]; the cast holds because every source is an
        // Observable<File>.
        return Observable.zip(downloadObsList, new Function<Object[], List<File>>() {
            @Override
            public List<File> apply(Object[] objArr) throws Exception {
                List<File> _result = new ArrayList<File>();
                for (Object obj : objArr) {
                    _result.add((File) obj);
                }
                return _result;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    private Observable<File> downloadPicture(final String url, final String basePath, final String subPath) {
        // Retrofit resolves the @Url argument against this base, and an absolute URL replaces the
        // base entirely.
        return mRetrofitClient.create("http://www.example.com/", DownloadApi.class)
                .download(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Response<ResponseBody> response) throws Exception {

                        if (response == null || response.body() == null) {
                            return Observable.error(new NullPointerException("response is null"));
                        }

                        if (!response.isSuccessful()) {
                            return Observable.error(new HttpException(response));
                        }

                        MediaType mediaType = response.body().contentType();
                        if (mediaType == null) {
                            return Observable.error(new NullPointerException("response content type parse error"));
                        }
                        // The same URL always maps to the same name, its hash plus the MIME
                        // subtype; content type image/png gives a name such as "12345.png", and a
                        // negative hash gives a leading minus sign.
                        String fileName = url.hashCode() + "." + mediaType.subtype();
                        File fileDir = new File(basePath, subPath);
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        File file = new File(fileDir, fileName);
                        // An existing file whose length equals the declared Content-Length counts
                        // as already downloaded and is returned without reading the body; any
                        // other length, including an unknown length of -1, leads to deletion and a
                        // fresh write.
                        if (file.exists()) {
                            if (file.length() == response.body().contentLength()) {
                                return Observable.just(file);
                            } else {
                                file.delete();
                            }
                        } else {
                            file.createNewFile();
                        }
                        return saveResponse(file, response);
                    }
                });
    }

    /**
     * Copies the body into file when subscribed and emits that file once; an IOException thrown
     * inside subscribe reaches subscribers as onError through Observable.create.
     */
    private Observable<File> saveResponse(final File file, final Response<ResponseBody> response) {

        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                Sink sink = Okio.sink(file);
                BufferedSink bufferedSink = Okio.buffer(sink);
                Buffer buffer = bufferedSink.buffer();
                BufferedSource source = response.body().source();

                // Each read moves bytes from the network source into the sink's own buffer, and
                // emit() writes them out, so the body is never held whole in memory; -1 marks the
                // end of the stream.
                while (source.read(buffer, 128 * 1024 * 1024) != -1) {
                    bufferedSink.emit();
                }
                source.close();
                bufferedSink.flush();
                bufferedSink.close();
                sink.close();
                e.onNext(file);
                e.onComplete();
            }
        });
    }

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<Response<ResponseBody>> download(@Url String url);
    }
}
