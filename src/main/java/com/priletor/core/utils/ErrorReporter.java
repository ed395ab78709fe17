/*
 * Writes the message to logcat at error level, and String.valueOf turns a null message into the
 * text null.
 */
package com.priletor.core.utils;

import android.util.Log;

/**
 * Records an error that was caught and dealt with.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
