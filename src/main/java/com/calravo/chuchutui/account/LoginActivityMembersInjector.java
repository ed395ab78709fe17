/*
 * Fills a LoginActivity's injectable fields. Two dispatching injectors come first, one for
 * support-library fragments and one for framework fragments, followed by the LoginPresenter and
 * the preference store. Each field is set by a static helper named after the base activity type
 * that owns it. A caller obtains the injector through create and runs injectMembers once per
 * activity instance.
 */
package com.calravo.chuchutui.account;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Supplies the dispatching injector used for android.support.v4 fragments hosted by the
   * activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Plays the same role for android.app fragments, kept apart because the two fragment types are
   * unrelated classes.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public LoginActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LoginPresenter> mPProvider,
      Provider<PreferenceStore> mSharedPrefsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = mPProvider;
    this.sharedPrefsProvider = mSharedPrefsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LoginPresenter> mPProvider,
      Provider<PreferenceStore> mSharedPrefsProvider) {
      return new LoginActivityMembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
    // The presenter comes from its provider at this point. Whether the activity gets a new
    // presenter or a shared one depends on how that provider is scoped.
    BaseMVPActivityPresenterInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
  }
}
