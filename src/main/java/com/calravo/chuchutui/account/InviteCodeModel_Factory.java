/*
 * Supplies a new InviteCodeModel on each get(). It calls the no-argument constructor, then runs
 * the stored MembersInjector on the instance, so injected fields are set only after construction
 * finishes, never while the constructor runs.
 */
package com.calravo.chuchutui.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InviteCodeModel_Factory implements Factory<InviteCodeModel> {
  private final MembersInjector<InviteCodeModel> membersInjector;

  public InviteCodeModel_Factory(MembersInjector<InviteCodeModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public InviteCodeModel get() {
    InviteCodeModel model = new InviteCodeModel();
    MembersInjectors.injectMembers(membersInjector, model);
    return model;
  }

  public static Factory<InviteCodeModel> create(
      MembersInjector<InviteCodeModel> membersInjector) {
    return new InviteCodeModel_Factory(membersInjector);
  }
}
