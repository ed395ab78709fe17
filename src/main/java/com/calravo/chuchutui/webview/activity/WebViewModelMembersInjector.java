/*
 * Dagger members injector for WebViewModelImpl. It sets the base presenter's context, then the
 * request presenter's Retrofit manager and preferences, and finally the model's own sharedPrefs
 * field. One preference provider serves both preference fields.
 */
package com.calravo.chuchutui.webview.activity;

import android.content.Context;

import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewModelMembersInjector implements MembersInjector<WebViewModelImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public WebViewModelMembersInjector(
      Provider<Context> mContextProvider, Provider<RetrofitManager> mRetrofitManagerProvider, Provider<PreferenceStore> mSharedPreferencesAndMSharedPrefsProvider) {
    this.contextProvider = mContextProvider;
    this.retrofitManagerProvider = mRetrofitManagerProvider;
    this.sharedPrefsProvider = mSharedPreferencesAndMSharedPrefsProvider;
  }

  public static MembersInjector<WebViewModelImpl> create(
      Provider<Context> mContextProvider, Provider<RetrofitManager> mRetrofitManagerProvider, Provider<PreferenceStore> mSharedPreferencesAndMSharedPrefsProvider) {
    return new WebViewModelMembersInjector(mContextProvider, mRetrofitManagerProvider, mSharedPreferencesAndMSharedPrefsProvider);
  }

  @Override
  public void injectMembers(WebViewModelImpl instance) {
    // A null model fails at once with NullPointerException, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectRetrofitManager(instance, retrofitManagerProvider);
    RequestPresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // Unlike the helper calls above, this line reads the provider's value straight into the
    // package-visible field. The same provider was handed to the request presenter's preference
    // setter one line earlier.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }
}
