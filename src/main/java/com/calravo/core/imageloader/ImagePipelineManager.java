/*
 * Sets up Fresco's image pipeline and later shrinks or shuts it down. init builds a config with
 * bitmap cache limits, a trim registry it keeps, downsampling, and a fetcher that downloads over
 * OkHttp. trimMemory maps Android trim levels onto that registry, and releaseResources trims
 * everything and shuts Fresco down. init must run first, because until then the registry is null
 * and the other methods skip it.
 */
package com.calravo.core.imageloader;

import android.content.ComponentCallbacks2;
import android.content.Context;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;

import okhttp3.Call;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 初始化 Fresco 图片管线: 内存缓存参数, 内存回收注册表, 以及经由 OkHttp 的网络下载.
 */
public class ImagePipelineManager {

    /**
     * Set by init and passed to Fresco as its memory trimmable registry; calling trimAll on it is
     * how trimMemory and releaseResources shrink the caches.
     */
    private MemoryTrimRegistry memoryTrimRegistry;

    /**
     * @param okHttpClient 为 null 时使用 {@link OkHttpClientProvider} 创建的 client
     */
    public void init(Context context, OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClientProvider().getOkHttpClient();
        }
        memoryTrimRegistry = new MemoryTrimRegistry();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(context))
                .setMemoryTrimmableRegistry(memoryTrimRegistry)
                .setNetworkFetcher(new OkHttpNetworkFetcher(okHttpClient))
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
    }

    /**
     * 按系统回调的等级释放内存缓存
     */
    public void trimMemory(int level) {
        if (memoryTrimRegistry == null) {
            return;
        }
        // Checked from the highest level down. For example, TRIM_MEMORY_MODERATE lies between
        // BACKGROUND and COMPLETE and takes the background branch, UI_HIDDEN takes the foreground
        // branch, and RUNNING_MODERATE trims nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            memoryTrimRegistry.trimAll(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memoryTrimRegistry.trimAll(MemoryTrimType.OnAppBackgrounded);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            memoryTrimRegistry.trimAll(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        }
    }

    public void releaseResources() {
        if (memoryTrimRegistry != null) {
            memoryTrimRegistry.trimAll(MemoryTrimType.OnCloseToDalvikHeapLimit);
        }
        // Fresco is shut down after the trim, so init must run again before images can load.
        Fresco.shutDown();
    }

    /**
     * 用 OkHttp 下载图片数据
     */
    private static class OkHttpNetworkFetcher extends BaseNetworkFetcher<FetchState> {

        private final OkHttpClient client;

        OkHttpNetworkFetcher(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
            return new FetchState(consumer, producerContext);
        }

        @Override
        public void fetch(FetchState fetchState, final NetworkFetcher.Callback callback) {
            // A plain GET for the image URI, queued on the client's dispatcher, so the callbacks
            // below run on OkHttp threads.
            Request request = new Request.Builder().url(fetchState.getUri().toString()).get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ResponseBody body = response.body();
                    try {
                        // A non-2xx status or a missing body is reported as an IOException
                        // carrying the status code; for example, a 404 gives "Unexpected HTTP code
                        // 404".
                        if (!response.isSuccessful() || body == null) {
                            callback.onFailure(new IOException("Unexpected HTTP code " + response.code()));
                            return;
                        }
                        long length = body.contentLength();
                        // A negative content length means the size is unknown and is passed as -1;
                        // a known length is cast to int.
                        callback.onResponse(body.byteStream(), length < 0 ? -1 : (int) length);
                    } catch (Exception e) {
                        callback.onFailure(e);
                    } finally {
                        // The body is closed once the callback returns, so the consumer must
                        // finish reading the stream inside onResponse.
                        if (body != null) {
                            body.close();
                        }
                    }
                }
            });
        }
    }
}
