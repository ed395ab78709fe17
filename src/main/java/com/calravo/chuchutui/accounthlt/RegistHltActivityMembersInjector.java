/*
 * Dagger members injector for RegistHltActivity that fills its base-class fields when the activity
 * is injected. It keeps four providers: two dispatching injectors for support-library and
 * framework fragments, the presenter and the preference store. injectMembers passes them, in that
 * order, to the base-class helpers that own each field.
 */
package com.calravo.chuchutui.accounthlt;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import android.support.v4.app.Fragment;

import javax.inject.Provider;

public final class RegistHltActivityMembersInjector implements MembersInjector<RegistHltActivity> {
  /**
   * The two dispatching-injector providers are separate because support-library and framework
   * fragments are injected through different types.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  /**
   * The registration activity is given a LoginHltPresenter2, the same presenter type used for
   * login.
   */
  private final Provider<LoginHltPresenter2> mPProvider;

  private final Provider<PreferenceStore> mSharedPrefsProvider;

  public RegistHltActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LoginHltPresenter2> mPProvider,
      Provider<PreferenceStore> mSharedPrefsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPProvider = mPProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  public static MembersInjector<RegistHltActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LoginHltPresenter2> mPProvider,
      Provider<PreferenceStore> mSharedPrefsProvider) {
    return new RegistHltActivityMembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mPProvider,
        mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(RegistHltActivity instance) {
    // A null activity fails fast with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // The presenter comes from mPProvider and is stored by the base MVP activity helper, so the
    // activity reaches it through its base class.
    BaseMVPActivityPresenterInjector.injectPresenter(instance, mPProvider);
    BaseActivityMembersInjector.injectSharedPreferences(instance, mSharedPrefsProvider);
  }
}
