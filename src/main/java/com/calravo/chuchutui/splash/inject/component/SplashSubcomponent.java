/*
 * Declares the Dagger Android injector for SplashActivity, with an abstract Builder that creates
 * it.
 */
package com.calravo.chuchutui.splash.inject.component;

import com.calravo.chuchutui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashSubcomponent extends AndroidInjector<SplashActivity> {
    public abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
}
