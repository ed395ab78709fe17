/*
 * Dagger members injector that fills the injected fields of a WebViewActivity that already exists:
 * the support and framework fragment dispatching injectors, its presenter and its preference
 * store. Each value comes from a Provider held since construction. injectMembers passes each
 * provider to a static helper that sets the matching field. create is the static entry point and
 * builds the injector from the same four providers.
 */
package com.calravo.chuchutui.webview.activity;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WebViewActivityMembersInjector
    implements MembersInjector<WebViewActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<WebViewPresenter> mPProvider;

  private final Provider<PreferenceStore> mSharedPrefsProvider;

  public WebViewActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<WebViewPresenter> mPProvider, Provider<PreferenceStore> mSharedPrefsProvider) {this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
this.mPProvider = mPProvider;
this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<WebViewPresenter> mPProvider, Provider<PreferenceStore> mSharedPrefsProvider) {
    return new WebViewActivityMembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity fails at once with NullPointerException, before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run in this order: both fragment injectors, then the presenter, then the
    // preferences. Each helper receives the provider itself rather than a value taken from it.
    DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);BaseMVPActivityPresenterInjector.injectPresenter(instance, mPProvider);BaseActivityMembersInjector.injectSharedPreferences(instance, mSharedPrefsProvider);
  }
}
