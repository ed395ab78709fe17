/*
 * Dagger members injector that wires a WebViewPresenter to its view, its model, the application
 * context and the preference store. The view, model and context are set through the view
 * delegate's static helpers, and the preferences through the base presenter helper. Each helper
 * receives the provider it needs. create is the static entry point and builds the injector from
 * the same four providers.
 */
package com.calravo.chuchutui.webview.activity;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewPresenterMembersInjector implements MembersInjector<WebViewPresenter> {
  private final Provider<WebViewView> viewProvider;

  private final Provider<WebViewModelImpl> modelProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public WebViewPresenterMembersInjector(
      Provider<WebViewView> mVProvider, Provider<WebViewModelImpl> mMProvider, Provider<Context> mApplicationContextProvider, Provider<PreferenceStore> mSharedPreferencesProvider) {
    this.viewProvider = mVProvider;
    this.modelProvider = mMProvider;
    this.applicationContextProvider = mApplicationContextProvider;
    this.sharedPrefsProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<WebViewPresenter> create(
      Provider<WebViewView> mVProvider, Provider<WebViewModelImpl> mMProvider, Provider<Context> mApplicationContextProvider, Provider<PreferenceStore> mSharedPreferencesProvider) {
    return new WebViewPresenterMembersInjector(mVProvider, mMProvider, mApplicationContextProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(WebViewPresenter instance) {
    // A null presenter fails at once with NullPointerException, before any provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // View and model are injected before the context and preferences, and each helper is given the
    // provider itself rather than a value.
    ViewDelegate_MembersInjector.injectView(instance, viewProvider);
    ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
    ViewDelegate_MembersInjector.injectApplicationContext(instance, applicationContextProvider);
    BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
  }
}
