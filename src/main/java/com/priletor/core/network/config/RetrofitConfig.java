/*
 * Immutable settings built with Builder. The constructor copies the builder's fields, then builds
 * the OkHttpClient once unless the builder already holds one. newBuilder copies every setting back
 * into a Builder, client included, to make a changed copy. That one client then serves
 * RetrofitManager through networkConfig and other users through okHttpClient and getConfig.
 */
package com.priletor.core.network.config;

import android.content.Context;

import com.priletor.core.network.retrofit.RetrofitManager;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The settings of the app's HTTP stack and the OkHttpClient built from them. This is the one
 * place the app's client is built: it always carries {@link ServerUrlInterceptor}.
 */
public class RetrofitConfig {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the upper bound for the http cache directory.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final Context context;
    private final boolean debug;
    private final HttpManager.ErrorCallback errorCallback;
    private final boolean logEnabled;
    private final boolean cacheEnabled;
    private final HttpLoggingInterceptor.Level logLevel;
    private final NetworkListener networkListener;
    private final OkHttpClient client;

    private RetrofitConfig(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        errorCallback = builder.errorCallback;
        logEnabled = builder.logEnabled;
        cacheEnabled = builder.cacheEnabled;
        logLevel = builder.logLevel;
        networkListener = builder.networkListener;
        // Assigned after every other field because buildClient reads logEnabled, logLevel,
        // networkListener, cacheEnabled and context.
        client = builder.client != null ? builder.client : buildClient();
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the logger, so the url is rewritten before later interceptors see the
        // request, and logged lines show the url actually sent.
        builder.addInterceptor(new ServerUrlInterceptor());
        if (logEnabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    if (networkListener != null) {
                        // The logger has no host to give, so it passes null; without a listener
                        // the lines are dropped.
                        networkListener.onMessage(null, message);
                    }
                }
            });
            logging.setLevel(logLevel);
            builder.addInterceptor(logging);
        }
        // Without a context there is no cache directory, so the client runs uncached even with
        // caching on.
        if (cacheEnabled && context != null) {
            // Responses are cached in an http folder under the app's cache directory.
            builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
        }
        return builder.build();
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public OkHttpClient okHttpClient() {
        return client;
    }

    /**
     * The client, for the image pipeline to share.
     */
    public OkHttpClient getConfig() {
        return client;
    }

    public HttpManager.ErrorCallback errorCallback() {
        return errorCallback;
    }

    /**
     * A manager creating services with this config's error callback, over the app's one client.
     */
    public RetrofitManager networkConfig() {
        // Each call makes a new RetrofitManager; none is kept here.
        return new RetrofitManager(this);
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private HttpManager.ErrorCallback errorCallback;
        private boolean logEnabled;
        private boolean cacheEnabled;
        /**
         * BASIC unless changed: request and response lines only, no headers or bodies.
         */
        private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BASIC;
        private NetworkListener networkListener;
        private OkHttpClient client;

        public Builder() {
        }

        Builder(RetrofitConfig config) {
            context = config.context;
            debug = config.debug;
            errorCallback = config.errorCallback;
            logEnabled = config.logEnabled;
            cacheEnabled = config.cacheEnabled;
            logLevel = config.logLevel;
            networkListener = config.networkListener;
            // Copying the client means a config made through newBuilder reuses it. Log or cache
            // changes made there do not rebuild the client unless client is also replaced.
            client = config.client;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder errorCallback(HttpManager.ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder cacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder logLevel(HttpLoggingInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder networkListener(NetworkListener networkListener) {
            this.networkListener = networkListener;
            return this;
        }

        /**
         * Replaces the client; it should come from this config's okHttpClient().newBuilder() so it
         * keeps the interceptors.
         */
        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public RetrofitConfig build() {
            return new RetrofitConfig(this);
        }
    }
}
