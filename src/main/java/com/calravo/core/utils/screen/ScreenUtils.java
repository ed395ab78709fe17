/*
 * Converts dp and sp to pixels and reads the screen size, all from the context's DisplayMetrics.
 * The many dp methods are aliases that all return dip2px.
 */
package com.calravo.core.utils.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/sp 到 px 的换算
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dp * getMetrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPxHeight(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * dp 转 px, 不取整
     */
    public static float dpToPxExact(Context context, float dp) {
        // Kept as a float for callers that need fractional pixels; for example, 1 dp at density
        // 1.5 stays 1.5.
        return dp * getMetrics(context).density;
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes grow with the system text
        // size.
        return (int) (sp * getMetrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * @return {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = getMetrics(context);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
