/*
 * Stores one cookie for a URL in the WebView cookie store and flushes it to storage.
 */
package com.calravo.core.utils.net;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 为 WebView 写入 cookie
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /**
     * 为 url (或域名) 写入一条 cookie, 如 "name = value"
     */
    public static void setCookie(Context context, String url, String cookie) {
        // CookieSyncManager must be created before getInstance is called on it; sync then pushes
        // the new cookie to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }
}
