/*
 * Writes the same app-identifying cookies to two fixed H5 domains: client type, app version,
 * package name, partner name and partner id, plus the access token when one is given.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;

import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.net.CookieUtils;
import com.calravo.core.utils.string.StringUtils;

public class WebCookieUtils {

    /**
     * 设置cooike
     */
    public static void setCookies(Context mContext,String token) {
            setDomainCookies(mContext,"cct-h5.shop.example", token);
            setDomainCookies(mContext,"ccj-h5.shop.example", token);
    }

    public static void setDomainCookies(Context mContext, String url, String token) {
        CookieUtils.setCookie(mContext, url, "client_type = android");
        CookieUtils.setCookie(mContext, url, "version = " + DeviceUtils.getVersionName(mContext));
        CookieUtils.setCookie(mContext, url, "package = " + mContext.getPackageName());
        CookieUtils.setCookie(mContext, url, "app_partner_name = chuchutui");
        CookieUtils.setCookie(mContext, url, "app_partner_id = 14");
        // An empty or null token only logs an error; the other cookies are still set, so pages
        // receive the app info without a session token.
        if (!StringUtils.isEmpty(token)) {
            CookieUtils.setCookie(mContext, url, "m_cck_access_token = " + token);
        } else {
            DebugLog.logErrorTagged("token", "token is null");
        }
    }
}
