/*
 * Serializable holder that pairs the app's user record with the WeChat user profile. UserSession
 * fills both fields and stores the object as JSON under the bridge_user_info_key preference.
 */
package com.calravo.chuchutui.account.model;

import com.calravo.chuchutui.wxapi.domain.WXUserInfo;

import java.io.Serializable;

public class JsBridgeUserInfo implements Serializable{

    private static final long serialVersionUID = 2576470648955381288L;

    private UserInfoBean userInfo;

    private WXUserInfo weChatUserInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public WXUserInfo getWeChatUserInfo() {
        return weChatUserInfo;
    }

    public void setWeChatUserInfo(WXUserInfo weChatUserInfo) {
        this.weChatUserInfo = weChatUserInfo;
    }
}
