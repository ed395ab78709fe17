/*
 * Fills the injected fields of a MainActivity. The support and framework fragment injectors, the
 * presenter and the base class's preferences are set through their owners' injectors, then the
 * activity's own sharedPrefs. The four providers are given once, through the constructor or
 * create, and are read again on every injectMembers call.
 */
package com.calravo.chuchutui.main;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import com.priletor.core.prefs.PreferenceStore;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  public MainActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<PreferenceStore> sharedPrefsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Static shortcut for the constructor, taking the same four providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<PreferenceStore> sharedPrefsProvider) {
    return new MainActivityMembersInjector(
        supportFragmentInjectorProvider, 
        frameworkFragmentInjectorProvider, 
        presenterProvider, 
        sharedPrefsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails at once with a NullPointerException instead of partway through the field
    // setters.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before MainActivity's own field.
    com.priletor.core.mvp.view.activity.DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
    com.priletor.core.mvp.view.activity.DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
    com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector.injectPresenter(instance, presenterProvider);
    com.priletor.basebusiness.mvp.BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // The provider is asked again here, apart from the base-class call above; whether both fields
    // get the same object depends on the provider's scope. showUpdateDialog reads this field for
    // its update_later flag.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }
}
