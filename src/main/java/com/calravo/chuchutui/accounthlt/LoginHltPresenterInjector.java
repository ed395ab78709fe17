/*
 * Dagger MembersInjector for LoginHltPresenter. It stores providers for a Context, a
 * RetrofitManager and a PreferenceStore, and injectMembers passes them to base-class helpers. A
 * MembersInjector of this type is what LoginHltPresenterFactory applies to each presenter it
 * creates.
 */
package com.calravo.chuchutui.accounthlt;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHltPresenterInjector implements MembersInjector<LoginHltPresenter> {
  private final Provider<Context> mContextProvider;
  private final Provider<RetrofitManager> mRetrofitManagerProvider;
  private final Provider<PreferenceStore> mSharedPreferencesProvider;

  public LoginHltPresenterInjector(Provider<Context> mContextProvider,
                                     Provider<RetrofitManager> mRetrofitManagerProvider,
                                     Provider<PreferenceStore> mSharedPreferencesProvider) {
    this.mContextProvider = mContextProvider;
    this.mRetrofitManagerProvider = mRetrofitManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<LoginHltPresenter> create(Provider<Context> mContextProvider,
                                                           Provider<RetrofitManager> mRetrofitManagerProvider,
                                                           Provider<PreferenceStore> mSharedPreferencesProvider) {

    return new LoginHltPresenterInjector(mContextProvider, mRetrofitManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginHltPresenter instance) {
    // A null target throws NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context goes through the BasePresenter helper. The RetrofitManager, which every request
    // method in LoginHltPresenter uses, and the preferences go through the RequestPresenter
    // helper.
    BasePresenter_MembersInjector.injectContext(instance, mContextProvider);
    RequestPresenterMembersInjector.injectRetrofitManager(instance, mRetrofitManagerProvider);
    RequestPresenterMembersInjector.injectSharedPreferences(instance, mSharedPreferencesProvider);
  }


}
