/*
 * Builds a plain GET Request for the url field inherited from RequestBuilder, with no headers or
 * body.
 */
package com.priletor.core.network.http.builder;

import okhttp3.Request;

/**
 * A GET of the url.
 */
public class GetRequestBuilder extends RequestBuilder {

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).get().build();
    }
}
