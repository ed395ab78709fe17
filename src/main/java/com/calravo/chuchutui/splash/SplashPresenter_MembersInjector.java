/*
 * Injects a SplashPresenter from four providers. View, model and application context go through
 * ViewDelegate_MembersInjector, and the preferences go through BasePresenterMembersInjector. The
 * same preferences provider then fills the presenter's own sharedPrefs field, which loadConfig
 * uses. create is a static form of the constructor.
 */
package com.calravo.chuchutui.splash;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {

    /**
     * Supplies the SplashView that later receives onPermissionGranted, onPermissionDenied and
     * onSplashReady.
     */
    private final Provider<SplashView> viewProvider;
    private final Provider<SplashModel> modelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    public SplashPresenter_MembersInjector(
            Provider<SplashView> mVProvider,
            Provider<SplashModel> mMProvider,
            Provider<Context> mApplicationContextProvider,
            Provider<PreferenceStore> mSharedPreferencesAndSharedPrefsProvider) {
        this.viewProvider = mVProvider;
        this.modelProvider = mMProvider;
        this.contextProvider = mApplicationContextProvider;
        this.sharedPrefsProvider = mSharedPreferencesAndSharedPrefsProvider;
    }

    public static MembersInjector<SplashPresenter> create(
            Provider<SplashView> mVProvider,
            Provider<SplashModel> mMProvider,
            Provider<Context> mApplicationContextProvider,
            Provider<PreferenceStore> mSharedPreferencesAndSharedPrefsProvider) {
        return new SplashPresenter_MembersInjector(mVProvider, mMProvider, mApplicationContextProvider, mSharedPreferencesAndSharedPrefsProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        if (instance == null) {
            // A null target throws before any injection happens.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewDelegate_MembersInjector.injectView(instance, viewProvider);
        ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
        ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
        // A separate get() on the same provider. loadConfig reads this field, not the base-class
        // copy.
        instance.sharedPrefs = sharedPrefsProvider.get();
    }
}
