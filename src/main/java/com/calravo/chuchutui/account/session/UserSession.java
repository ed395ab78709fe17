/*
 * Static helpers that keep the signed-in user's session in the app's preference store. Login
 * writes the full record plus the token, uid, avatar and p_id, and builds a combined JSON for the
 * bridge key from the stored WeChat profile. isLoggedIn relies only on a non-empty token, so
 * blanking the token in clearSession is what logs the user out.
 */
package com.calravo.chuchutui.account.session;

import android.text.TextUtils;

import com.priletor.core.json.JsonUtils;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.model.JsBridgeUserInfo;
import com.calravo.chuchutui.account.model.LoginData;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.qiyukf.unicorn.api.Unicorn;

public class UserSession {

    /**
     * loginData and its user info must be non-null. Otherwise the later getters throw after the
     * earlier keys have already been written.
     */
    public static void saveLoginData(LoginData loginData) {
        AppManager.getInstance().getSharedPreferences().putString("user_info_key", JsonUtils.toJson(loginData));
        // 保存token
        AppManager.getInstance().getSharedPreferences().putString("token", loginData.getToken());
        AppManager.getInstance().getSharedPreferences().putString("uid", loginData.getUser_info().getUser_id());
        AppManager.getInstance().getSharedPreferences().putString("head_image_url", loginData.getUser_info().getHead_image());
        AppManager.getInstance().getSharedPreferences().putString("p_id", loginData.getUser_info().getP_id());
        //组装bridge_user_info_key
        WXUserInfo wXUserInfo = JsonUtils.fromJson(AppManager.getInstance().getSharedPreferences().getString("WX_USER_INFO_KEY",""), WXUserInfo.class);
        JsBridgeUserInfo jsBridgeUserInfo = new JsBridgeUserInfo();
        jsBridgeUserInfo.setUserInfo(loginData.getUser_info());
        jsBridgeUserInfo.setWeChatUserInfo(wXUserInfo);
        AppManager.getInstance().getSharedPreferences().putString("bridge_user_info_key", JsonUtils.toJson(jsBridgeUserInfo));
    }

    public static void saveToken(String token) {
        AppManager.getInstance().getSharedPreferences().putString("token", token);
    }

    /**
     * Leaves user_info_key, head_image_url and bridge_user_info_key as they were, and resets p_id
     * to "0" rather than to an empty string.
     */
    public static void clearSession() {
        PreferenceStore preferenceStore = AppManager.getInstance().getSharedPreferences();
        preferenceStore.putString("uid", "");
        preferenceStore.putString("username", "");
        preferenceStore.putString("phone_number", "");
        preferenceStore.putInt("provider", 0);
        preferenceStore.putString("token", "");
        preferenceStore.putString("p_id", "0");
        setUserBound(false);
        Unicorn.logout();
    }

    public static String getToken() {
        return AppManager.getInstance().getSharedPreferences().getString("token", "");
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUid() {
        return AppManager.getInstance().getSharedPreferences().getString("uid", "");
    }

    public static void setUserBound(boolean isBound) {
        AppManager.getInstance().getSharedPreferences().putBoolean("is_user_bind", isBound);
    }

}
