/*
 * Dagger factory that supplies the LoginHltView for the registration screen. Each get() pulls the
 * RegistHltActivity from its provider and passes it through the module's provideView, so the
 * registration activity serves as the view for the shared presenter.
 */
package com.calravo.chuchutui.accounthlt.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.calravo.chuchutui.accounthlt.LoginHltView;
import com.calravo.chuchutui.accounthlt.RegistHltActivity;

import javax.inject.Provider;

public final class RegistHltModuleProvideViewFactory implements Factory<LoginHltView> {
  private final RegistHltModule module;

  private final Provider<RegistHltActivity> activityProvider;

  public RegistHltModuleProvideViewFactory(
      RegistHltModule module, Provider<RegistHltActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginHltView get() {
    // A null from provideView fails here with the given message instead of being injected into the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginHltView> create(
      RegistHltModule module, Provider<RegistHltActivity> activityProvider) {
    return new RegistHltModuleProvideViewFactory(module, activityProvider);
  }
}
