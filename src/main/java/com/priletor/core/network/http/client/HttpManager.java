/*
 * Static factory for the two request builders; each call returns a new builder, so builders are
 * never shared between requests.
 */
package com.priletor.core.network.http.client;

import com.priletor.core.network.http.builder.GetRequestBuilder;
import com.priletor.core.network.http.builder.PostRequestBuilder;

/**
 * Entry to plain HTTP requests on the app's shared client (HttpClientHolder).
 */
public class HttpManager {

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }
}
