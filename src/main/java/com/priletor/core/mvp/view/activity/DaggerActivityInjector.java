/*
 * Dagger members injector for DaggerActivity. It keeps providers for the support and framework
 * fragment dispatching injectors. In injectMembers it assigns one instance from each provider into
 * the activity's package-private fields.
 */
package com.priletor.core.mvp.view.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class DaggerActivityInjector implements MembersInjector<DaggerActivity> {
  /**
   * Sets both fields in a fixed order, support then framework, asking each provider once per
   * injection.
   */
  @Override public void injectMembers(DaggerActivity instance) {
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
  }

  /**
   * Assigns the package-private field directly, which is why this class must stay in
   * DaggerActivity's package.
   */
  public static void injectSupportFragmentInjector(
      DaggerActivity instance,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
  }

  public static void injectFrameworkFragmentInjector(
      DaggerActivity instance,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    instance.frameworkFragmentInjector = frameworkFragmentInjectorProvider.get();
  }

  /**
   * Both providers are fixed at construction and reused for every activity this injector fills.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public DaggerActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }
}
