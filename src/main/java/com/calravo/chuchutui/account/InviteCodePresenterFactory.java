/*
 * Builds each InviteCodePresenter with its no-argument constructor and then runs the held members
 * injector on it, so every get() returns a new, fully injected presenter.
 */
package com.calravo.chuchutui.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InviteCodePresenterFactory implements Factory<InviteCodePresenter> {
  private final MembersInjector<InviteCodePresenter> membersInjector;

  public InviteCodePresenterFactory(MembersInjector<InviteCodePresenter> inviteCodePresenterMembersInjector) {
    this.membersInjector = inviteCodePresenterMembersInjector;
  }

  @Override
  public InviteCodePresenter get() {
    // injectMembers hands back the same instance it was given, after its fields are set.
    return MembersInjectors.injectMembers(membersInjector, new InviteCodePresenter());
  }

  public static Factory<InviteCodePresenter> create(MembersInjector<InviteCodePresenter> inviteCodePresenterMembersInjector) {
      return new InviteCodePresenterFactory(inviteCodePresenterMembersInjector);
  }
}
