/*
 * The fluent setters record the target, the subclass turns it into an OkHttp Request, and build()
 * hands that request to a RequestCall.
 */
package com.priletor.core.network.http.builder;

import okhttp3.Request;

/**
 * A plain HTTP request on the app's client: set the url (and a post's params), then build() a
 * call to execute synchronously or with a callback.
 */
public abstract class RequestBuilder {

    protected String url;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    protected abstract Request buildRequest();

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }
}
