/*
 * Lazily builds one OkHttpClient for image downloads with fixed timeouts and retry on connection
 * failure. Requests pass through three interceptors in order: a User-Agent rewrite, BASIC logging
 * gated by ImageLoader's debuggable flag, and ServerUrlInterceptor. The User-Agent is the system
 * agent plus OkHttp's own token, with control and non-ASCII characters escaped.
 */
package com.calravo.core.imageloader;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.priletor.core.network.config.ServerUrlInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {

    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        // Built on the first call; later calls return the same client, so settings changed here
        // only apply to a new provider.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            builder.addInterceptor(createUserAgentInterceptor());
            builder.addInterceptor(createLoggingInterceptor());
            builder.addInterceptor(new ServerUrlInterceptor());

            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The flag is read for each message, so changing debuggable affects a client that
                // is already built.
                if (ImageLoader.getInstance().isDebuggable()) {
                    Log.i("ImageLoader", message);
                }
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * 为每个请求设置User-Agent
     */
    private Interceptor createUserAgentInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // header replaces any User-Agent the request already carried, rather than adding a
                // second one.
                Request requestWithUserAgent = originalRequest.newBuilder()
                        .header("User-Agent", buildUserAgent())
                        .build();
                return chain.proceed(requestWithUserAgent);
            }
        };
    }

    // 系统UA + OkHttp版本, 控制字符和非ASCII字符做转义
    private String buildUserAgent() {
        String sourceUA = getSystemUserAgent() + " " + okhttp3.internal.Version.userAgent();
        StringBuffer englishUA = new StringBuffer();
        for (int i = 0, size = sourceUA.length(); i < size; i++) {
            char ch = sourceUA.charAt(i);
            if ((ch <= 31 && ch != 9) || ch >= 127) {
                String str = String.format("\\u%04x", (int) ch);
                englishUA.append(str);
            } else {
                englishUA.append(ch);
            }
        }

        return englishUA.toString();
    }

    private String getSystemUserAgent() {
        return System.getProperty("http.agent");
    }
}
