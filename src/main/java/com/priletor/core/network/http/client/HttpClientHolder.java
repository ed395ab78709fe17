/*
 * Keeps one OkHttpClient per process behind a synchronized getter and setter, so RequestCall and
 * the retrofit call factory always read the current client.
 */
package com.priletor.core.network.http.client;

import com.priletor.core.network.config.RetrofitConfig;

import okhttp3.OkHttpClient;

/**
 * The app-wide OkHttpClient (set from the network config at start-up), for plain HTTP calls and
 * for the calls of the retrofit services.
 */
public class HttpClientHolder {

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private OkHttpClient client;

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The client set at start-up, or one from a default config when none was set yet.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            // The slot is filled lazily on first use, so getClient() still works before
            // setClient(), and a later setClient() replaces this default.
            client = new RetrofitConfig.Builder().build().okHttpClient();
        }
        return client;
    }
}
