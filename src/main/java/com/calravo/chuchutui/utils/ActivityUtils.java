/*
 * Static Activity helpers. startActivity launches an intent and then applies a transition through
 * overrideTransition, which picks one of two animation pairs depending on finish. getPackageName2
 * reads the application's package name, and isAppOnTop checks whether the foreground task's top
 * activity belongs to the caller's package.
 */
package com.calravo.chuchutui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.priletor.core.BaseApplication;
import com.calravo.core.utils.log.DebugLog;

import java.util.List;

public class ActivityUtils {
    /**
     * 重写转场动画
     */
    public static void overrideTransition(Activity activity, boolean finish) {
        if (Build.VERSION.SDK_INT >= 4) {
            if (finish) {
                activity.overridePendingTransition(2130771994,
                        2130771995);
            } else {
                activity.overridePendingTransition(2130771996,
                        2130771997);
            }
        }
    }


    /**
     * 打开页面并使用进入的转场动画
     */
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Must follow startActivity, because the pending transition applies to the launch just
        // requested.
        overrideTransition(activity, false);
    }

    public static String getPackageName2() {
        return BaseApplication.getInstance().getPackageName();
    }


    public static boolean isAppOnTop(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks only for the single most recent task; an empty list throws in get(0), which is
            // caught below and returns false.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            return componentInfo.getPackageName().equals(context.getPackageName());
        } catch (Exception e) {
            DebugLog.logInfo(String.valueOf(e.getMessage()));
            return false;
        }
    }

}
