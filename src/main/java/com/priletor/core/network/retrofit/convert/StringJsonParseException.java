/*
 * Failure for a String response that is not JSON, keeping the whole body for inspection.
 */
package com.priletor.core.network.retrofit.convert;

import java.io.IOException;

/**
 * A response read as a String that is not valid JSON.
 */
public class StringJsonParseException extends IOException {

    private final String responsebody;

    public StringJsonParseException(String body, Throwable cause) {
        // A 250-character body shows as its first 100 characters plus "...".
        super("invalid json: " + (body.length() > 100 ? body.substring(0, 100) + "..." : body), cause);
        this.responsebody = body;
    }

    /**
     * The response text that failed to parse.
     */
    public String getResponsebody() {
        return responsebody;
    }
}
