/*
 * Gates error and event logging behind one static flag; with it off every call does nothing, and
 * with it on output goes to logcat only.
 */
package utils;

import android.content.Context;
import android.util.Log;

/**
 * 日志与事件打点
 */
public class LogConfig {

    /**
     * False by default, so nothing is logged until setDebugMode(true).
     */
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void printStackTrace(Throwable e) {
        if (debugMode) {
            Log.e("LogConfig", "", e);
        }
    }

    public static void onEvent(Context context, String event, String key, long value) {
        if (debugMode) {
            Log.d("LogConfig", event + " " + key + "=" + value);
        }
    }

    public static void onEventValue(Context context, String event, String key, int value) {
        // The int widens to long, so both event methods share one line format.
        onEvent(context, event, key, value);
    }
}
