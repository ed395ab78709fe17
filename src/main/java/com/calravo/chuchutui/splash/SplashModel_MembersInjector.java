/*
 * Injects a SplashModel from three providers. The context goes into the BasePresenter part, and
 * the RetrofitManager and shared preferences go into the RequestPresenter part. Finally the
 * model's own sharedPrefs field is filled. create is a static form of the constructor.
 */
package com.calravo.chuchutui.splash;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashModel_MembersInjector implements MembersInjector<SplashModel> {


    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    public SplashModel_MembersInjector(
            Provider<Context> mContextProvider,
            Provider<RetrofitManager> mRetrofitManagerProvider,
            Provider<PreferenceStore> sharedPreferencesProvider
           ) {
        this.contextProvider = mContextProvider;
        this.retrofitManagerProvider = mRetrofitManagerProvider;
        this.sharedPrefsProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<SplashModel> create(
            Provider<Context> mContextProvider,
            Provider<RetrofitManager> mRetrofitManagerProvider,
            Provider<PreferenceStore> sharedPreferencesProvider) {
        return new SplashModel_MembersInjector(mContextProvider, mRetrofitManagerProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(SplashModel instance) {
        if (instance == null) {
            // A null target throws before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter_MembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
        RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
        // Resolves the preferences provider again for the subclass field; whether this is the
        // object the base class received depends on the provider's binding.
        instance.sharedPrefs = sharedPrefsProvider.get();
    }
}
