package com.calravo.chuchutui.net.error.retry;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络失败后重试
 */
public class RetryInterceptor implements Interceptor {

    private final int maxRetries;

    private RetryInterceptor(Builder builder) {
        this.maxRetries = builder.maxRetries;
        Set<String> hosts = builder.hosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int retryNum = 0; // retry count

        // Retries only while a response exists and its isSuccessful() check fails. With maxRetries 1 the
        // request is sent at most twice. An IOException from proceed ends the loop and propagates
        // to the caller.
        while (response != null && !response.isSuccessful() && (retryNum < maxRetries)) {
            retryNum++;
            response.close();
            // retry the request
            response = chain.proceed(request);
        }

        return response;
    }

    public static final class Builder {
        /**
         * Defaults to one retry when setMaxRetries is never called; zero or a negative value
         * disables retries.
         */
        private int maxRetries = 1;
        private Set<String> hosts = new HashSet<>();

        public Builder setMaxRetries(int maxRetryCount) {
            maxRetries = maxRetryCount;
            return this;
        }

        public RetryInterceptor build() {
            return new RetryInterceptor(this);
        }
    }
}
