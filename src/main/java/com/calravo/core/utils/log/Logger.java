/*
 * Switchable wrapper over android.util.Log with several alias methods. Every method ends in d, i,
 * warn or e, which print only when enabled is true and the message is not null.
 */
package com.calravo.core.utils.log;

import android.util.Log;

/**
 * 日志输出: 未指定 tag 时使用默认 tag, 关闭时不输出.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";

    /**
     * Off by default, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    private Logger() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Null messages are dropped rather than passed to Log.
        if (enabled && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        // log writes at debug level.
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void info(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * warn has no tag overload and always uses the default tag.
     */
    public static void warn(String msg) {
        if (enabled && msg != null) {
            Log.w(DEFAULT_TAG, msg);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void error(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
