/*
 * Holds process-wide state: a shared Context, a day/night mode read lazily from the user's stored
 * reader setting and then cached, and a background check that turns three logging classes' debug
 * flags on when a "dz" folder exists on external storage.
 */
package com.tormedex;

import android.content.Context;
import android.os.Environment;

import com.tormedex.lib.task.TaskExecutor;
import com.tormedex.lib.log.LogUtil;
import com.dzpay.recharge.utils.PayLog;
import com.ishugui.R;

import java.io.File;

import utils.LogConfig;
import utils.StorageUtil;
import utils.UserManager;

/**
 * 全局变量
 */
public class AppConst {

    /**
     * Shared static Context; isNightMode cannot read the stored setting while this is null.
     */
    public static Context context;
    /**
     * Cached mode, where DAY_UNDEF means the stored setting has not been read yet.
     */
    public static MODE_DAY_NIGHT dayNightMode = MODE_DAY_NIGHT.DAY_UNDEF;

    /**
     * 全局Context
     */
    public static Context getContext() {
        return context;
    }

    public static boolean isNightMode() {
        // The setting is read only once. After that the cached value is returned even if the
        // stored setting changes. With no context the mode stays undefined and the method returns
        // false.
        if (dayNightMode == MODE_DAY_NIGHT.DAY_UNDEF && getContext() != null) {
            // A stored value of 1 means night; any other value resolves to day.
            dayNightMode = 1 == UserManager.getInstance(getContext()).getReaderNightMode() ? MODE_DAY_NIGHT.NIGHT_MODE : MODE_DAY_NIGHT.DAY_MODE;
        }
        return dayNightMode == MODE_DAY_NIGHT.NIGHT_MODE;
    }

    //应用夜间模式还是日间模式
    public enum MODE_DAY_NIGHT {
        //未定义
        DAY_UNDEF,
        //日间模式
        DAY_MODE,
        //夜间模式
        NIGHT_MODE
    }

    /**
     * 根据dz文件夹是否存在设置调试模式
     */
    public static void initDebugMode() {
        // Runs on the task executor so the storage check stays off the caller's thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //是dz文件夹存在
                boolean dzExist = false;
                if (StorageUtil.isExternalStorageAvailable()) {
                    String sdCardDir = Environment.getExternalStorageDirectory() + File.separator + "dz";
                    File sdCardDirFile = new File(sdCardDir);
                    dzExist = sdCardDirFile.exists();
                }
                // All three loggers always get the same flag, so a missing folder or unavailable
                // storage turns debug logging off in every one of them.
                if (dzExist) {
                    LogConfig.setDebugMode(true);
                    LogUtil.setDebugMode(true);
                    PayLog.setDebugMode(true);
                } else {
                    LogConfig.setDebugMode(false);
                    LogUtil.setDebugMode(false);
                    PayLog.setDebugMode(false);
                }
            }
        });
    }

    public static String getAppName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }


}
