/*
 * Injects the members of a HomeWebModel. Providers for the Context, the RetrofitManager and the
 * PreferenceStore are stored when this injector is created. injectMembers passes each one to a
 * static helper of the presenter base classes. HomeWebModel_Factory runs this injector on every
 * model it builds, so these members are set before the model is handed out.
 */
package com.calravo.chuchutui.home;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeWebModel_MembersInjector
    implements MembersInjector<HomeWebModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<PreferenceStore> sharedPreferencesProvider;

  public HomeWebModel_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
    this.contextProvider = mContextProvider;
    this.retrofitManagerProvider = mRetrofitManagerProvider;
    this.sharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<HomeWebModel> create(
      Provider<Context> mContextProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
    return new HomeWebModel_MembersInjector(
        mContextProvider, mRetrofitManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeWebModel instance) {
    // A null instance throws at once, before any member is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Context is set first through the base presenter helper. The Retrofit manager and then
    // the preferences follow through the request presenter helper.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
    RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
  }

}
