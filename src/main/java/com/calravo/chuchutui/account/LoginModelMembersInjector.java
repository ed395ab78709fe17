/*
 * Fills a LoginModel's fields from three providers: the context, the Retrofit manager and the
 * preference store. injectMembers sets the context through the base-presenter helper and the other
 * two through the request-presenter helpers. LoginModelFactory calls it on each new model before
 * handing it out. It sets no field declared on LoginModel itself.
 */
package com.calravo.chuchutui.account;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginModelMembersInjector implements MembersInjector<LoginModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public LoginModelMembersInjector(
      Provider<Context> mContextProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
    this.contextProvider = mContextProvider;
    this.retrofitManagerProvider = mRetrofitManagerProvider;
    this.sharedPrefsProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<LoginModel> create(
      Provider<Context> mContextProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
      return new LoginModelMembersInjector(mContextProvider, mRetrofitManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginModel instance) {
    // Rejects a null target with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
    RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
  }
}
