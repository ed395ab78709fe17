/*
 * Supplies SplashView by returning the SplashActivity it is given, because that activity is itself
 * the view.
 */
package com.calravo.chuchutui.splash.inject.module;

import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.splash.SplashView;

public class SplashModule {

    SplashView provideSplashView(SplashActivity activity) {
        return activity;
    }

}
