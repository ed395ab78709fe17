/*
 * Calls getInstance on UserManager and PrefHelper so both exist before later use.
 */
package com.tormedex.config;

import android.content.Context;

import utils.UserManager;

/**
 * SDK 初始化前的准备：读取用户设置
 */
public class InitHelper {

    public static void init(Context context) {
        UserManager.getInstance(context);
        PrefHelper.getInstance(context);
    }
}
