/*
 * Debug logging gate: every method writes to the Android log under one shared tag, but only after
 * setDebugMode(true); the static flag starts false, so until then all calls do nothing.
 */
package com.tormedex.lib.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "dz";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debugMode) {
            Log.e(TAG, msg);
        }
    }

    public static void printStackTrace(Exception e) {
        if (debugMode) {
            Log.e(TAG, "", e);
        }
    }
}
