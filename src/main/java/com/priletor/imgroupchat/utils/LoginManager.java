/*
 * Process-wide singleton reporting whether the IM SDK has a login user.
 */
package com.priletor.imgroupchat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;

/**
 * Whether the IM SDK has a logged-in user.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn(Context context) {
        // A null or empty user id both count as logged out.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }
}
