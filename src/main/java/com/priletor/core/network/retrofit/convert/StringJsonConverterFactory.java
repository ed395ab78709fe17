/*
 * Handles String bodies in both directions for Retrofit and declines every other type by returning
 * null, leaving those to later factories. Incoming text is only checked with fastjson and never
 * converted, so the caller gets the exact response text.
 */
package com.priletor.core.network.retrofit.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * String bodies: a String result is the response text, which must be JSON (else
 * {@link StringJsonParseException}); a String part or body is sent as plain text.
 */
public class StringJsonConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an identity check on the Type, so only a plain String matches and a
        // parameterised type such as List<String> does not.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                String text = value.string();
                try {
                    // The text is parsed only to validate it and the parsed value is discarded.
                    // fastjson parse errors are RuntimeExceptions, so they are wrapped in
                    // StringJsonParseException, which keeps the full text.
                    JSON.parse(text);
                } catch (RuntimeException e) {
                    throw new StringJsonParseException(text, e);
                }
                return text;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // The string is sent as is, without JSON quoting, so the value "a" goes out as a,
                // not as "a".
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
