/*
 * Static access to the application instance as a Context, through BaseApplication.getInstance.
 */
package com.priletor.core;

import android.content.Context;

/**
 * The application context for code that has none at hand (null before the application's onCreate).
 */
public class AppContext {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
