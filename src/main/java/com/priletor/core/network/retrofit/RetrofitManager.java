/*
 * Caches one Retrofit per base url and builds services from it. Each Retrofit looks up the
 * OkHttpClient per request through HttpClientHolder, so a client swapped in later is also used by
 * services created earlier. Call adapters come from a wrapper around the RxJava2 factory that
 * hooks doOnError into each returned stream. The String converter is registered before the
 * fastjson one so it handles String types first.
 */
package com.priletor.core.network.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.priletor.core.network.config.HttpManager;
import com.priletor.core.network.config.RetrofitConfig;
import com.priletor.core.network.http.client.HttpClientHolder;
import com.priletor.core.network.retrofit.convert.StringJsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Creates the app's retrofit services: one Retrofit per base url whose calls go through the client
 * {@link HttpClientHolder} holds at the time (so the network monitor records them too), with
 * RxJava2 return types and fastjson bodies (String results are the raw JSON text). Failures of
 * the returned streams are also told to the config's error callback.
 */
public class RetrofitManager {

    private final RetrofitConfig config;
    /**
     * Keyed by the exact base url string, so two spellings of the same host get separate Retrofit
     * instances.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public RetrofitManager(RetrofitConfig config) {
        this.config = config;
    }

    /**
     * A new service object is built on every call, and only the Retrofit behind it is reused.
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return getRetrofit(baseUrl).create(service);
    }

    /**
     * Synchronized so two threads asking for a new base url at the same time build and store only
     * one Retrofit for it.
     */
    private synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // The call factory is a lambda, not a fixed client, so each request fetches the
            // holder's client at that moment. Retrofit asks converter factories in the order they
            // were added, and StringJsonConverterFactory returns null for non-String types, so
            // those types fall through to fastjson.
            retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(request -> HttpClientHolder.getInstance().getClient().newCall(request))
                .addCallAdapterFactory(new ErrorReportingCallAdapterFactory(config.errorCallback()))
                .addConverterFactory(new StringJsonConverterFactory())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * RxJava2CallAdapterFactory whose streams report their error to the callback before passing it on.
     */
    static final class ErrorReportingCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Does the real adaptation, and this factory only wraps what it returns.
         */
        private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();
        private final HttpManager.ErrorCallback errorCallback;

        ErrorReportingCallAdapterFactory(HttpManager.ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            // For return types RxJava2 does not handle, null lets Retrofit try another factory;
            // with no error callback the plain adapter is returned unwrapped.
            if (adapter == null || errorCallback == null) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(final Call<Object> call) {
                    // The original call is captured so the error callback learns which request
                    // failed, along with the Retrofit that made it.
                    Object result = adapter.adapt(call);
                    Consumer<Throwable> report = new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            errorCallback.onError(throwable, retrofit, call);
                        }
                    };
                    // Each RxJava type needs its own doOnError, and the hook only observes. A
                    // failing Single<User> calls errorCallback.onError once per subscription, then
                    // passes the same Throwable on to the subscriber.
                    if (result instanceof Observable) {
                        return ((Observable<?>) result).doOnError(report);
                    } else if (result instanceof Flowable) {
                        return ((Flowable<?>) result).doOnError(report);
                    } else if (result instanceof Single) {
                        return ((Single<?>) result).doOnError(report);
                    } else if (result instanceof Maybe) {
                        return ((Maybe<?>) result).doOnError(report);
                    } else if (result instanceof Completable) {
                        return ((Completable) result).doOnError(report);
                    }
                    return result;
                }
            };
        }
    }
}
