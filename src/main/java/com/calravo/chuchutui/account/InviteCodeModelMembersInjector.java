/*
 * Fills the injectable fields of an InviteCodeModel from three providers held for the injector's
 * lifetime. A caller builds the injector through create and then calls injectMembers on each new
 * model. That call sets the context through the base-presenter helper, then the Retrofit manager
 * and the preference store through the request-presenter helpers. Last, it sets the model's own
 * sharedPrefs field.
 */
package com.calravo.chuchutui.account;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteCodeModelMembersInjector implements MembersInjector<InviteCodeModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public InviteCodeModelMembersInjector(
      Provider<Context> mContextProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider,
      Provider<PreferenceStore> mSharedPreferencesAndSharedPrefsProvider) {
    this.contextProvider = mContextProvider;
    this.retrofitManagerProvider = mRetrofitManagerProvider;
    this.sharedPrefsProvider = mSharedPreferencesAndSharedPrefsProvider;
  }

  public static MembersInjector<InviteCodeModel> create(
      Provider<Context> mContextProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider,
      Provider<PreferenceStore> mSharedPreferencesAndSharedPrefsProvider) {
      return new InviteCodeModelMembersInjector(mContextProvider, mRetrofitManagerProvider, mSharedPreferencesAndSharedPrefsProvider);
  }

  @Override
  public void injectMembers(InviteCodeModel instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
    RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // This makes a second get() on the provider used just above. The base field and this field
    // hold one PreferenceStore only if that provider returns the same object each time.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }
}
