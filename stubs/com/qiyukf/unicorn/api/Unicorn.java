// Stand-in for the NetEase QiYu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls.
package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Keeps what the app hands to the SDK in memory: the options from init, the user set by
 * setUserInfo (cleared by logout) and the last consult source a service chat was opened with.
 */
public final class Unicorn {
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static String lastTitle;
    private static ConsultSource lastSource;

    private Unicorn() {
    }

    public static boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    public static boolean isInit() {
        return appKey != null;
    }

    /**
     * This only records the title and source for getLastTitle and getLastSource; no chat screen
     * opens, whereas the QiYu SDK starts its service activity.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
    }

    /**
     * The callback is answered synchronously before the method returns, without reaching any
     * server.
     */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (!isInit()) {
            if (callback != null) {
                callback.onFailed(-1);
            }
            return false;
        }
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static String getLastTitle() {
        return lastTitle;
    }

    public static ConsultSource getLastSource() {
        return lastSource;
    }
}
