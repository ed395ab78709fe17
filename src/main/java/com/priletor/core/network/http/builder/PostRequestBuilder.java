/*
 * Builds a POST whose body is the params map sent as url-encoded form fields to the url held by
 * the base builder; the base build() wraps the result in a RequestCall.
 */
package com.priletor.core.network.http.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST of the params as a form to the url.
 */
public class PostRequestBuilder extends RequestBuilder {

    private Map<String, String> params;

    public PostRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value goes out as an empty field, so {q=null} sends the field q with no
                // text.
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
