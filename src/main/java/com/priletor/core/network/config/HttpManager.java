/*
 * Non-instantiable holder for the HTTP layer's callback interfaces; ErrorCallback gets the
 * failure, the Retrofit instance and the failed call.
 */
package com.priletor.core.network.config;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Callbacks of the HTTP layer.
 */
public final class HttpManager {

    private HttpManager() {
    }

    /**
     * Told of every failed request made through a service from RetrofitManager.
     */
    public interface ErrorCallback {
        void onError(Throwable throwable, Retrofit retrofit, Call call);
    }
}
