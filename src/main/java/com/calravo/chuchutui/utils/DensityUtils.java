/*
 * Converts dp to whole pixels using the system display's density; for example, 10 dp at density
 * 2.75 gives 27.5, which rounds to 28.
 */
package com.calravo.chuchutui.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen's density.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
