/*
 * Dagger members injector that fills the fields of an existing LoginHltPresenter2. It is built
 * with four providers, for the view, the model, the application context and the preference store,
 * and hands each one to the matching base-class injector helper.
 */
package com.calravo.chuchutui.accounthlt;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHltPresenterMembersInjector implements MembersInjector<LoginHltPresenter2> {
  private final Provider<LoginHltView> viewProvider;

  private final Provider<LoginHltPresenter> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> sharedPreferencesProvider;

  public LoginHltPresenterMembersInjector(
      Provider<LoginHltView> viewProvider,
      Provider<LoginHltPresenter> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LoginHltPresenter2> create(
      Provider<LoginHltView> viewProvider,
      Provider<LoginHltPresenter> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> sharedPreferencesProvider) {
    return new LoginHltPresenterMembersInjector(
        viewProvider, modelProvider, contextProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginHltPresenter2 instance) {
    // Injection into null is rejected up front, before any provider is handed to a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view, model and context fields belong to the view-delegate base, so its helpers set
    // them; the preference store is set through the BasePresenter helper.
    ViewDelegate_MembersInjector.injectView(instance, viewProvider);
    ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
    ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
    BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
  }
}
