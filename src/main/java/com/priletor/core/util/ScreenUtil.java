/*
 * Formats the system display size, for example 1080*1920, from Resources.getSystem(), so no
 * Context is needed.
 */
package com.priletor.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen size as sent in the client info, "width*height" in pixels.
 */
public class ScreenUtil {

    public static String getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getScreen() {
        // Returns the same string as getScreenSize.
        return getScreenSize();
    }
}
