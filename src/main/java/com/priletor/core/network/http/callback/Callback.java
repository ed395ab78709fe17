/*
 * RequestCall drives this contract in order: onBefore, then parseNetworkResponse off the main
 * thread, then exactly one of onResponse or onError.
 */
package com.priletor.core.network.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The result of a RequestCall: parsed on the worker thread, delivered on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
