/*
 * IMConversationService sends its own errors, 8001 and 8003, through onError.
 */
package com.calravo.imlib.core.callback;

/**
 * Result of an asynchronous IM operation.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int returnCode, String errorMsg);

    void onProgress(int progress);
}
