/*
 * Dagger factory that yields the SplashView: each get() takes the current SplashActivity from the
 * provider, passes it to SplashModule.provideSplashView and returns the result.
 */
package com.calravo.chuchutui.splash.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.splash.SplashView;

import javax.inject.Provider;

public final class SplashModuleProvideFactory implements Factory<SplashView> {
  private final SplashModule module;
  private final Provider<SplashActivity> activityProvider;

  public SplashModuleProvideFactory(SplashModule module, Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashView get() {

    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideSplashView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and provider; neither is called until get().
   */
  public static Factory<SplashView> create(
      SplashModule module, Provider<SplashActivity> activityProvider) {
    return new SplashModuleProvideFactory(module, activityProvider);
  }
}
