/*
 * Debounces clicks app-wide with one static timestamp shared by every caller.
 */
package com.priletor.basebusiness.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public final class ClickUtils {

    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * @param interval 毫秒
     * @return 距上一次有效点击不足 interval 时为 true (本次不计为有效点击)
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet. With interval 500, clicks at 1000, 1300 and 1600 ms give false,
        // true, false.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
