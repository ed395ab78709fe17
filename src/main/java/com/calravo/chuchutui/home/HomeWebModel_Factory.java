/*
 * Supplies HomeWebModel instances to Dagger. Each get call builds a new model and runs the stored
 * members injector on it before returning it, so every model comes back with its context, Retrofit
 * manager and preferences already set.
 */
package com.calravo.chuchutui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeWebModel_Factory implements Factory<HomeWebModel> {
  private final MembersInjector<HomeWebModel> membersInjector;

  public HomeWebModel_Factory(MembersInjector<HomeWebModel> homeWebModelMembersInjector) {
    this.membersInjector = homeWebModelMembersInjector;
  }

  @Override
  public HomeWebModel get() {
    return MembersInjectors.injectMembers(membersInjector, new HomeWebModel());
  }

  public static Factory<HomeWebModel> create(MembersInjector<HomeWebModel> homeWebModelMembersInjector) {
    return new HomeWebModel_Factory(homeWebModelMembersInjector);
  }
}
