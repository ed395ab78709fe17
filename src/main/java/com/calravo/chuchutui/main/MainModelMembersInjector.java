/*
 * Fills a MainModel's injected fields: the base presenter's context, the request presenter's
 * Retrofit manager and preferences, then the model's own sharedPrefs. The three providers are
 * stored once and read on each injectMembers call.
 */
package com.calravo.chuchutui.main;

import android.content.Context;

import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainModelMembersInjector implements MembersInjector<MainModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public MainModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<PreferenceStore> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.retrofitManagerProvider = retrofitManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<MainModel> create(
      Provider<Context> contextProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<PreferenceStore> sharedPrefsProvider) {
    return new MainModelMembersInjector(
        contextProvider, retrofitManagerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(MainModel instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.priletor.core.mvp.presenter.BasePresenter_MembersInjector.injectContext(instance, contextProvider);
    // retrofitManager must be set before checkUpdate runs, since that method builds its API
    // service from it.
    com.priletor.basebusiness.mvp.RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
    com.priletor.basebusiness.mvp.RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // The provider is read a second time for the subclass field; whether this is the same object
    // as the base one depends on its scope.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }
}
