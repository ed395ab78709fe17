/*
 * Reads facts about the running app from the package manager and the activity manager.
 */
package com.calravo.core.utils.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * @return 版本名, 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 requests only the basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 本应用是否有进程在前台
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The process list can be null; that case counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name matches, so the app's extra
            // processes, named like "pkg:remote", never count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
