/*
 * Static wrappers over PrefsUtil: the multi-share description is stored and read under one fixed
 * key, and the push token is only read here; both reads pass an empty-string default.
 */
package com.calravo.chuchutui.config;

import android.content.Context;

import com.calravo.core.utils.prefs.PrefsUtil;

public class ShareStorage {

    public static void setMultiShareDescription(Context context, String description) {
        PrefsUtil.putString(context, "key_muti_share_description", description);

    }

    public static String getMultiShareDescription(Context context) {
        return PrefsUtil.getString(context, "key_muti_share_description", "");
    }

    public static String getPushToken(Context context){
        return PrefsUtil.getString(context, "push_token", "");

    }

}
