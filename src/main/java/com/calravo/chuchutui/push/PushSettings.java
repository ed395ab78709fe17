/*
 * Single static writer of the push registration id.
 */
package com.calravo.chuchutui.push;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Push settings kept in the app's default preferences. The registration id is the push token that
 * the request params ("pt") and ShareStorage read under "push_token".
 */
public class PushSettings {

    public static void saveRegId(Context context, String regId) {
        // commit writes synchronously and blocks the caller until the value is stored, unlike
        // apply.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("push_token", regId).commit();
    }
}
