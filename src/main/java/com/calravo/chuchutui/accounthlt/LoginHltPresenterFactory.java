/*
 * Dagger Factory that builds a new LoginHltPresenter on each get() and returns it only after the
 * given MembersInjector has filled its context, RetrofitManager and preferences.
 */
package com.calravo.chuchutui.accounthlt;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginHltPresenterFactory implements Factory<LoginHltPresenter> {
    private final MembersInjector<LoginHltPresenter> membersInjector;

    public LoginHltPresenterFactory(MembersInjector<LoginHltPresenter> loginHltModelMembersInjector) {
        this.membersInjector = loginHltModelMembersInjector;
    }

    @Override
    public LoginHltPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new LoginHltPresenter());
    }

    public static Factory<LoginHltPresenter> create(MembersInjector<LoginHltPresenter> loginHltModelMembersInjector) {
        return new LoginHltPresenterFactory(loginHltModelMembersInjector);
    }
}
