/*
 * Treats a non-empty stored token as signed in; when no token is stored, the empty default means
 * signed out.
 */
package com.priletor.microshop;

import android.text.TextUtils;

import com.priletor.core.AppContext;
import com.priletor.core.prefs.SharedPreferenceStore;

/**
 * Whether a user is signed in: the login stores the session token in the preferences.
 */
public class LoginHelper {

    public static boolean isLoggedIn() {
        // Reads the token from the app context's preferences on every call; nothing is cached in
        // this class.
        return !TextUtils.isEmpty(new SharedPreferenceStore(AppContext.getContext()).getString("token", ""));
    }
}
