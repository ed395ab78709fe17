package com.calravo.chuchutui.account;

/**
 * Creates InviteCodeModel and runs its members injector before returning it.
 */
public final class InviteCodeModel_Factory implements c.c.c_2<InviteCodeModel> {
  private final c.b_2<InviteCodeModel> membersInjector;

  public InviteCodeModel_Factory(c.b_2<InviteCodeModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public InviteCodeModel get() {
    InviteCodeModel model = new InviteCodeModel();
    // Injection happens before the model is returned, so sharedPrefs is set when bindInvite2 is
    // first called.
    c.c.f_2.a(membersInjector, model);
    return model;
  }

  public static c.c.c_2<InviteCodeModel> create(
      c.b_2<InviteCodeModel> membersInjector) {
    return new InviteCodeModel_Factory(membersInjector);
  }
}
