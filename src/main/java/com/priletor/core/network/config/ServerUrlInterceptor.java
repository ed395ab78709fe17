/*
 * An OkHttp application interceptor: intercept swaps the request's url for the result of rewrite
 * and proceeds. rewrite is public and static, so callers can compute the url that will be sent
 * without a chain.
 */
package com.priletor.core.network.config;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting {@code app.server.url} (a Java system property such as http://127.0.0.1:8080): when
 * set, every request keeps its path and query but goes to that scheme, host and port, so a local
 * stand-in server answers for the hosts the code names. Read on each request.
 */
public class ServerUrlInterceptor implements Interceptor {

    public static final String PROPERTY = "app.server.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(rewrite(request.url())).build());
    }

    /**
     * The url as sent: unchanged when the setting is absent.
     */
    public static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        // Whitespace around the value is ignored. Text HttpUrl cannot parse gives null, and the
        // url is then left as it is.
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            return url;
        }
        // Path, query and fragment come from the original url. HttpUrl reports a scheme's default
        // port when none is written, so a value with scheme http and no port sends to port 80.
        return url.newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .build();
    }
}
