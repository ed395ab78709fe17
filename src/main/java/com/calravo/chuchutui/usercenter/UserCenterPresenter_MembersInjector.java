/*
 * Fills in a UserCenterPresenter's dependencies for Dagger from four providers: its view, its
 * model, the application context and the preference store. injectMembers passes the view, model
 * and context to the view delegate helpers in that order, then the preferences to the base
 * presenter helper.
 */
package com.calravo.chuchutui.usercenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserCenterPresenter_MembersInjector implements MembersInjector<UserCenterPresenter> {
    private final Provider<UserCenterView> viewProvider;

    private final Provider<UserCenterModel> modelProvider;

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceStore> sharedPrefsProvider;

    public UserCenterPresenter_MembersInjector(
            Provider<UserCenterView> mVProvider,
            Provider<UserCenterModel> mMProvider,
            Provider<Context> mApplicationContextProvider,
            Provider<PreferenceStore> mSharedPreferencesProvider) {
        this.viewProvider = mVProvider;
        this.modelProvider = mMProvider;
        // The application context provider is stored under the shorter name contextProvider and
        // later given to injectApplicationContext.
        this.contextProvider = mApplicationContextProvider;
        this.sharedPrefsProvider = mSharedPreferencesProvider;
    }

    public static MembersInjector<UserCenterPresenter> create(
            Provider<UserCenterView> mVProvider,
            Provider<UserCenterModel> mMProvider,
            Provider<Context> mApplicationContextProvider,
            Provider<PreferenceStore> mSharedPreferencesProvider) {
        return new UserCenterPresenter_MembersInjector(
                mVProvider, mMProvider, mApplicationContextProvider, mSharedPreferencesProvider);
    }

    /**
     * A null instance throws NullPointerException before any provider is touched. The providers
     * themselves are passed on, not values taken from them.
     */
    @Override
    public void injectMembers(UserCenterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewDelegate_MembersInjector.injectView(instance, viewProvider);
        ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
        ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
