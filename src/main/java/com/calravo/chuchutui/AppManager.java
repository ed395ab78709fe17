/*
 * Holds the app-wide networking and storage setup as a lazily created singleton. init(Context)
 * builds a RetrofitConfig with the debug flag, error routing to ErrorHandler and basic logging. It
 * then derives a customised OkHttpClient from that config's own client, rebuilds the config around
 * it and publishes the client to HttpClientHolder. The getters hand out objects created on first
 * use: the cache, the RetrofitManager taken from the config, and a preference store bound to the
 * BaseApplication instance. getNetworkConfig and getRetrofitConfig depend on init having run,
 * because both read the retrofitConfig field it sets.
 */
package com.calravo.chuchutui;

import android.content.Context;

import com.priletor.core.BaseApplication;
import com.priletor.core.network.config.HttpManager;
import com.priletor.core.network.config.NetworkListener;
import com.priletor.core.network.config.RetrofitConfig;
import com.priletor.core.network.http.client.HttpClientHolder;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.calravo.chuchutui.config.ConfigCache;
import com.calravo.chuchutui.net.error.ErrorHandler;
import com.calravo.chuchutui.net.error.retry.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AppManager {
    private RetrofitConfig retrofitConfig;
    private ConfigCache cacheManager;
    private RetrofitManager networkConfig;
    private PreferenceStore sharedPreferences;

    public static AppManager getInstance() {
        // The holder class is loaded, and the single AppManager built, only on the first call
        // here; JVM class initialisation makes that creation happen once even when several threads
        // call at the same time.
        return SingletonHolder.instance;
    }

    private AppManager() {}

    public void init(Context context){
        RetrofitConfig.Builder builder = new RetrofitConfig.Builder();
        builder.context(context);
        builder.debug(com.calravo.chuchutui.AppConfig.DEBUG);
        builder.errorCallback(new HttpManager.ErrorCallback() {
            @Override
            public void onError(Throwable throwable, Retrofit retrofit, Call call) {
                ErrorHandler.handleError(throwable, retrofit, call);
            }
        });
        builder.logEnabled(true);
        builder.cacheEnabled(false);
        builder.logLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.networkListener(new NetworkListener() {
            @Override
            public void onMessage(String hostname, String message) {
            }
        });
        retrofitConfig = builder.build();


        // Must come after the first build, since buildHttpClient starts from
        // retrofitConfig.okHttpClient() and would dereference a null config if called earlier.
        OkHttpClient client = buildHttpClient();

        // rebuild the config with the customised client
        RetrofitConfig.Builder builder2 = retrofitConfig.newBuilder();
        builder2.client(client);
        retrofitConfig = builder2.build();

        HttpClientHolder.getInstance().setClient(retrofitConfig.okHttpClient());
    }

    private OkHttpClient buildHttpClient() {
        // newBuilder starts from the settings of the config's client. The logging interceptor,
        // added only when AppConfig.DEBUG is set, goes in before the retry interceptor, so OkHttp
        // runs it outside the retry one.
        OkHttpClient.Builder builder = retrofitConfig.okHttpClient().newBuilder();
        if (com.calravo.chuchutui.AppConfig.DEBUG) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        RetryInterceptor.Builder retryInterceptorBuilder = new RetryInterceptor.Builder();
        retryInterceptorBuilder.setMaxRetries(3);
        RetryInterceptor retryInterceptor = retryInterceptorBuilder.build();
        builder.addInterceptor(retryInterceptor);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Getters
     */

    public synchronized ConfigCache getCacheManager() {
        if (cacheManager == null) {
            cacheManager = new ConfigCache();
        }
        return cacheManager;
    }

    public RetrofitManager getNetworkConfig() {
        // The first result is cached, so a later init does not replace the RetrofitManager already
        // handed out.
        if (networkConfig == null) {
            networkConfig = retrofitConfig.networkConfig();
        }
        return networkConfig;
    }

    public PreferenceStore getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new SharedPreferenceStore(BaseApplication.getInstance());
        }
        return sharedPreferences;
    }

    public RetrofitConfig getRetrofitConfig() {
        return retrofitConfig;
    }

    private static class SingletonHolder {
        private static final AppManager instance = new AppManager();
    }
}
