/*
 * Fills a MainPresenter's injected fields. The view, model and application context go through the
 * view delegate's injector, the preferences through the base presenter's, and then the presenter's
 * own sharedPrefs is set. The providers are stored once and read on each injectMembers call.
 */
package com.calravo.chuchutui.main;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainView> viewProvider;

  private final Provider<MainModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public MainPresenterMembersInjector(
      Provider<MainView> viewProvider,
      Provider<MainModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> sharedPrefsProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<MainView> viewProvider,
      Provider<MainModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> sharedPrefsProvider) {
    return new MainPresenterMembersInjector(
        viewProvider, modelProvider, contextProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // View and model must be set before initialize or checkAppVersion runs, since both go straight
    // to view and model.
    com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector.injectView(instance, viewProvider);
    com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
    com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // The provider is read again for the subclass field; whether this matches the base field's
    // object depends on the provider's scope.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }
}
