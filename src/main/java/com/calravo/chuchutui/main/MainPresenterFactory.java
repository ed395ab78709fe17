/*
 * Supplies a new MainPresenter on each get, with its injected fields filled by the given members
 * injector before it is returned; create is a static shortcut for the constructor.
 */
package com.calravo.chuchutui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter());
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector) {
    return new MainPresenterFactory(membersInjector);
  }
}
