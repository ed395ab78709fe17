/*
 * Fills in a UserCenterModel's dependencies for Dagger from three providers given at construction:
 * the context, the Retrofit manager and the preference store. injectMembers gives the context to
 * the base presenter helper, then the Retrofit manager and preferences to the request presenter
 * helpers.
 */
package com.calravo.chuchutui.usercenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.retrofit.RetrofitManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserCenterModel_MembersInjector implements MembersInjector<UserCenterModel> {
    private final Provider<Context> contextProvider;

    private final Provider<RetrofitManager> retrofitManagerProvider;

    private final Provider<PreferenceStore> sharedPrefsProvider;

    public UserCenterModel_MembersInjector(
            Provider<Context> mContextProvider,
            Provider<RetrofitManager> mRetrofitManagerProvider,
            Provider<PreferenceStore> mSharedPreferencesProvider) {
        this.contextProvider = mContextProvider;
        this.retrofitManagerProvider = mRetrofitManagerProvider;
        this.sharedPrefsProvider = mSharedPreferencesProvider;
    }

    /**
     * Static form of the constructor with the same arguments; each call returns a new injector.
     */
    public static MembersInjector<UserCenterModel> create(
            Provider<Context> mContextProvider,
            Provider<RetrofitManager> mRetrofitManagerProvider,
            Provider<PreferenceStore> mSharedPreferencesProvider) {
        return new UserCenterModel_MembersInjector(
                mContextProvider, mRetrofitManagerProvider, mSharedPreferencesProvider);
    }

    /**
     * A null instance throws NullPointerException before any provider is used. The providers
     * themselves are handed to the helpers, not values taken from them.
     */
    @Override
    public void injectMembers(UserCenterModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter_MembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
        RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
