/*
 * Static helpers around the WeChat and QQ apps: accessors for ids held as constants, plus install
 * checks and launches by package name. All checks go through isInstalled and all launches through
 * open, and both treat a null context as nothing to do.
 */
package com.calravo.chuchutui.thirdpart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Ids the app is registered under at WeChat and QQ, and checks for / launches of those apps.
 * The real ids are issued to the publisher; placeholders stand here.
 */
public class AppIds {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";

    public static String getWxAppId() {
        return WX_APP_ID;
    }

    /**
     * Same id as getWxAppId, under the names the share helpers use.
     */
    public static String getWeChatAppId() {
        return getWxAppId();
    }

    public static String getWechatAppId() {
        return getWxAppId();
    }

    public static String getWxAppSecret() {
        return WX_APP_SECRET;
    }

    public static String getQqAppId() {
        return QQ_APP_ID;
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * Whether WeChat, the app the video share goes to, is installed.
     */
    public static boolean isAppInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean isQZoneInstalled(Context context) {
        return isInstalled(context, QZONE_PACKAGE);
    }

    public static void openWeChat(Context context) {
        open(context, WECHAT_PACKAGE);
    }

    public static void openQq(Context context) {
        open(context, QQ_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is the
            // not-installed case here.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String packageName) {
        if (context == null) {
            return;
        }
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets a non-activity context, such as the application, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
