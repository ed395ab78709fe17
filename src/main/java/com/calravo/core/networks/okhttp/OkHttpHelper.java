/*
 * Fluent wrapper for one asynchronous GET. The shared instance makes a RequestBuilder for a URL,
 * build turns it into a RequestCall holding the finished Request, and execute sends it on the
 * client from HttpClientHolder, passing results to an optional callback.
 */
package com.calravo.core.networks.okhttp;

import com.priletor.core.network.http.client.HttpClientHolder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的异步 GET 请求: getInstance().url(url).build().execute(callback), callback 可为 null.
 * 使用应用统一的 OkHttpClient.
 */
public class OkHttpHelper {

    /**
     * The class has no fields, so one eagerly created instance serves every caller.
     */
    private static final OkHttpHelper INSTANCE = new OkHttpHelper();

    public static OkHttpHelper getInstance() {
        return INSTANCE;
    }

    public RequestBuilder url(String url) {
        return new RequestBuilder(url);
    }

    public static class RequestBuilder {
        private final String url;

        RequestBuilder(String url) {
            this.url = url;
        }

        public RequestCall build() {
            // The URL is parsed here, so a malformed URL makes build throw rather than execute.
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * 异步执行; callback 为 null 时只关闭响应
         */
        public void execute(final Callback callback) {
            // The client is looked up on every execute, not when the call is built.
            OkHttpClient client = HttpClientHolder.getInstance().getClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (callback != null) {
                        callback.onResponse(call, response);
                    } else {
                        // With no callback, the response is closed here so its connection is
                        // released; when a callback is given, it owns closing the response.
                        response.close();
                    }
                }
            });
        }
    }
}
