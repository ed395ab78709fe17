/*
 * Dagger factory that builds a LoginHltPresenter2 on demand.
 */
package com.calravo.chuchutui.accounthlt;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginHltPresenterFactory2 implements Factory<LoginHltPresenter2> {
  private final MembersInjector<LoginHltPresenter2> membersInjector;

  public LoginHltPresenterFactory2(MembersInjector<LoginHltPresenter2> loginHltPresenterMembersInjector) {
    this.membersInjector = loginHltPresenterMembersInjector;
  }

  @Override
  public LoginHltPresenter2 get() {
    // Each get() constructs a new presenter with the no-arg constructor and then fills its
    // injected fields, so callers never share an instance through this factory.
    return MembersInjectors.injectMembers(membersInjector, new LoginHltPresenter2());
  }

  public static Factory<LoginHltPresenter2> create(MembersInjector<LoginHltPresenter2> loginHltPresenterMembersInjector) {
    return new LoginHltPresenterFactory2(loginHltPresenterMembersInjector);
  }
}
