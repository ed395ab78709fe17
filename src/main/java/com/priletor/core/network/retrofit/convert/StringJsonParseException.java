package com.priletor.core.network.retrofit.convert;

import java.io.IOException;

/**
 * A response read as a String that is not valid JSON.
 */
public class StringJsonParseException extends IOException {

    private final String body;

    public StringJsonParseException(String body, Throwable cause) {
        super("invalid json: " + (body.length() > 100 ? body.substring(0, 100) + "..." : body), cause);
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
