/*
 * Creates LoginPresenter instances. Each get() constructs a new presenter with the no-argument
 * constructor and returns it after the held members injector has filled its fields.
 */
package com.calravo.chuchutui.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> loginPresenterMembersInjector) {
    this.membersInjector = loginPresenterMembersInjector;
  }

  @Override
  public LoginPresenter get() {
    // No instance is reused, so each call yields a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter());
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> loginPresenterMembersInjector) {
      return new LoginPresenterFactory(loginPresenterMembersInjector);
  }
}
