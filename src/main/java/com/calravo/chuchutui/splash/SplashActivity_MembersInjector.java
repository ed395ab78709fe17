/*
 * Dagger members injector for SplashActivity. It holds four providers, and injectMembers passes
 * them to the base-class injection helpers for the support and framework fragment injectors, the
 * presenter and the shared preferences. It then also fills SplashActivity's own sharedPrefs field,
 * which navigateNext reads. The static create method only calls the constructor with the same four
 * providers.
 */
package com.calravo.chuchutui.splash;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    /**
     * Providers are only stored here; nothing is resolved until injectMembers runs.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjector;
    private final Provider<SplashPresenter> presenter;
    private final Provider<PreferenceStore> sharedPrefs;

    public SplashActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<SplashPresenter> presenterProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        this.supportFragmentInjector = supportFragmentInjectorProvider;
        this.frameworkFragmentInjector = frameworkFragmentInjectorProvider;
        this.presenter = presenterProvider;
        this.sharedPrefs = sharedPrefsProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<SplashPresenter> presenterProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        return new SplashActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                presenterProvider,
                sharedPrefsProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        if (instance == null) {
            // A null target fails with a NullPointerException before any field is injected.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerActivityInjector.injectSupportFragmentInjector(instance, this.supportFragmentInjector);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, this.frameworkFragmentInjector);
        BaseMVPActivityPresenterInjector.injectPresenter(instance, this.presenter);
        BaseActivityMembersInjector.injectSharedPreferences(instance, this.sharedPrefs);
        // This is a second get() call, so whether the field gets the same PreferenceStore as the
        // base class depends on how the provider is bound.
        instance.sharedPrefs = sharedPrefs.get();
    }
}
