/*
 * Creates LoginModel instances. Each get() constructs a new model, runs the held members injector
 * on it and returns that same instance.
 */
package com.calravo.chuchutui.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginModelFactory implements Factory<LoginModel> {
  private final MembersInjector<LoginModel> membersInjector;

  public LoginModelFactory(MembersInjector<LoginModel> loginModelMembersInjector) {
    this.membersInjector = loginModelMembersInjector;
  }

  @Override
  public LoginModel get() {
    // A fresh model is built on every call, and nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new LoginModel());
  }

  public static Factory<LoginModel> create(MembersInjector<LoginModel> loginModelMembersInjector) {
      return new LoginModelFactory(loginModelMembersInjector);
  }
}
