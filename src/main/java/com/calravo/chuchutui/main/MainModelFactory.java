/*
 * Supplies a new MainModel on each get, with its injected fields filled by the given members
 * injector before it is returned; create is a static shortcut for the constructor.
 */
package com.calravo.chuchutui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainModelFactory implements Factory<MainModel> {
  private final MembersInjector<MainModel> membersInjector;

  public MainModelFactory(MembersInjector<MainModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MainModel get() {
    return MembersInjectors.injectMembers(membersInjector, new MainModel());
  }

  public static Factory<MainModel> create(MembersInjector<MainModel> membersInjector) {
    return new MainModelFactory(membersInjector);
  }
}
