/*
 * Reads the platform status_bar_height dimension and the raw display sizes without needing a
 * window.
 */
package com.priletor.core.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar height and screen size in pixels.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    /**
     * From the system resources, for callers without a context.
     */
    public static int getStatusBarHeight() {
        return getStatusBarHeight(Resources.getSystem());
    }

    private static int getStatusBarHeight(Resources resources) {
        // Looks up the framework's own resource by name; an id of 0 means it does not exist, and
        // the height then reads as 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        // Taken from the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
