/*
 * Injects a HomeWebPresenter with its view, model, application Context and PreferenceStore, each
 * held as a provider from construction on. injectMembers passes these providers to static helpers
 * of the view-delegate and base presenter classes. HomeWebPresenter_Factory calls it for each new
 * presenter.
 */
package com.calravo.chuchutui.home;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeWebPresenter_MembersInjector
    implements MembersInjector<HomeWebPresenter> {
  private final Provider<HomeWebView> viewProvider;

  private final Provider<HomeWebModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> sharedPreferencesProvider;

  /**
   * The context provider arrives as mApplicationContextProvider and later goes to
   * injectApplicationContext, so it must yield the application Context rather than a screen's.
   */
  public HomeWebPresenter_MembersInjector(
      Provider<HomeWebView> mVProvider,
      Provider<HomeWebModel> mMProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
    this.viewProvider = mVProvider;
    this.modelProvider = mMProvider;
    this.contextProvider = mApplicationContextProvider;
    this.sharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<HomeWebPresenter> create(
      Provider<HomeWebView> mVProvider,
      Provider<HomeWebModel> mMProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<PreferenceStore> mSharedPreferencesProvider) {
    return new HomeWebPresenter_MembersInjector(
        mVProvider, mMProvider, mApplicationContextProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeWebPresenter instance) {
    // A null instance throws before any member is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view and model are set first, then the application context, then the preference store.
    // The view can be the HomeWebFragment itself, because HomeWebFragmentModule.provideView
    // returns the fragment.
    ViewDelegate_MembersInjector.injectView(instance, viewProvider);
    ViewDelegate_MembersInjector.injectModel(instance, modelProvider);
    ViewDelegate_MembersInjector.injectApplicationContext(instance, contextProvider);
    BasePresenterMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
  }

}
