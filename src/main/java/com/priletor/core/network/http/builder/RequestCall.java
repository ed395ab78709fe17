/*
 * Runs one prepared Request on the client from HttpClientHolder, either blocking with execute() or
 * asynchronously with a Callback. The async path posts onBefore, enqueues the call, parses a
 * successful body on OkHttp's thread, and posts the parsed result or any failure through the
 * shared MAIN handler.
 */
package com.priletor.core.network.http.builder;

import android.os.Handler;
import android.os.Looper;

import com.priletor.core.network.http.callback.Callback;
import com.priletor.core.network.http.client.HttpClientHolder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request on the app's shared client. The callback's onBefore, onResponse and onError
 * run on the main thread; the response is parsed on OkHttp's worker thread.
 */
public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Every callback from this class receives this same id, so the id does not tell one call from
     * another.
     */
    private static final int ID = 0;

    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Blocks the calling thread, and the caller owns the returned Response and must close it.
     */
    public Response execute() throws IOException {
        return HttpClientHolder.getInstance().getClient().newCall(request).execute();
    }

    public <T> void execute(final Callback<T> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, ID);
            }
        });
        // onBefore was posted to the same main-thread queue first, so it still runs before any
        // onResponse or onError posted later.
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status such as 404 becomes an IOException carrying the code and
                    // never reaches parseNetworkResponse.
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    // Anything thrown by parseNetworkResponse lands here and goes to onError
                    // instead of escaping on OkHttp's thread.
                    deliverError(callback, call, e);
                } finally {
                    // Closing in finally frees the connection on every path, the early return
                    // included, so a parsed result must not keep reading the body stream after
                    // parsing.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts onError so that failures also reach the callback only on the main thread.
     */
    private static <T> void deliverError(final Callback<T> callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
