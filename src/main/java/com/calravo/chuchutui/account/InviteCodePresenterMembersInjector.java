/*
 * Fills an InviteCodePresenter's fields from four providers: the view contract, the model, the
 * application context and the preference store. injectMembers first runs the view, model and
 * context setters from the view-delegate helper, then the preference setter from the
 * base-presenter helper. InviteCodePresenterFactory calls it on each presenter it creates, so the
 * model and view are in place before a caller receives the presenter.
 */
package com.calravo.chuchutui.account;

import android.content.Context;

import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteCodePresenterMembersInjector implements MembersInjector<InviteCodePresenter> {
  private final Provider<InviteCodeContract> viewProvider;

  private final Provider<InviteCodeModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public InviteCodePresenterMembersInjector(
      Provider<InviteCodeContract> mVProvider,
      Provider<InviteCodeModel> mMProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
    this.viewProvider = mVProvider;
    this.modelProvider = mMProvider;
    this.contextProvider = mApplicationContextProvider;
    this.sharedPrefsProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<InviteCodePresenter> create(
      Provider<InviteCodeContract> mVProvider,
      Provider<InviteCodeModel> mMProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
      return new InviteCodePresenterMembersInjector(mVProvider, mMProvider, mApplicationContextProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(InviteCodePresenter instance) {
    // A null target fails fast with NullPointerException, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewDelegate_MembersInjector.injectView(instance, viewProvider);
    ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
    ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
    // No field declared on InviteCodePresenter itself is set here, so the presenter reaches
    // preferences only through its base class.
    BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
  }
}
