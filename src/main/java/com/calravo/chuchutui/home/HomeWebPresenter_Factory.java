/*
 * Supplies HomeWebPresenter instances to Dagger. Each get call constructs a fresh presenter and
 * runs the stored members injector on it. The view, model, application context and preferences are
 * therefore set before the presenter is returned.
 */
package com.calravo.chuchutui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeWebPresenter_Factory implements Factory<HomeWebPresenter> {
  private final MembersInjector<HomeWebPresenter> membersInjector;

  public HomeWebPresenter_Factory(MembersInjector<HomeWebPresenter> homeWebPresenterMembersInjector) {
    this.membersInjector = homeWebPresenterMembersInjector;
  }

  @Override
  public HomeWebPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HomeWebPresenter());
  }

  public static Factory<HomeWebPresenter> create(
      MembersInjector<HomeWebPresenter> homeWebPresenterMembersInjector) {
    return new HomeWebPresenter_Factory(homeWebPresenterMembersInjector);
  }
}
