/*
 * Fills a LoginPresenter's fields from four providers: view, model, application context and
 * preference store. The view, model and context go through the view-delegate helper, and the
 * base-class preferences go through the base-presenter helper. Then the presenter's own
 * sharedPrefs field is set from the same preference provider. LoginPresenterFactory runs this on
 * every presenter it builds.
 */
package com.calravo.chuchutui.account;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginView> viewProvider;

  private final Provider<LoginModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public LoginPresenterMembersInjector(
      Provider<LoginView> mVProvider,
      Provider<LoginModel> mMProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<PreferenceStore> mSharedPreferencesAndSharedPrefsProvider) {
    this.viewProvider = mVProvider;
    this.modelProvider = mMProvider;
    this.contextProvider = mApplicationContextProvider;
    this.sharedPrefsProvider = mSharedPreferencesAndSharedPrefsProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginView> mVProvider,
      Provider<LoginModel> mMProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<PreferenceStore> mSharedPreferencesAndSharedPrefsProvider) {
      return new LoginPresenterMembersInjector(mVProvider, mMProvider, mApplicationContextProvider, mSharedPreferencesAndSharedPrefsProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Rejects a null target with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewDelegate_MembersInjector.injectView(instance, viewProvider);
    ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
    ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
    BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // finishLogin reads this field, so it must be set here. This get() is separate from the one
    // inside the base helper, and the two fields share an object only if the provider returns the
    // same one each time.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }
}
