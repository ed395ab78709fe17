/*
 * Dagger factory for UserCenterPresenter. Each get builds a new presenter, injects its view,
 * model, context and preferences through the given injector, and returns it.
 */
package com.calravo.chuchutui.usercenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
    private final MembersInjector<UserCenterPresenter> membersInjector;

    public UserCenterPresenter_Factory(MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector) {
        this.membersInjector = userCenterPresenterMembersInjector;
    }

    @Override
    public UserCenterPresenter get() {
        // No caching, so every call yields a new presenter.
        return MembersInjectors.injectMembers(membersInjector, new UserCenterPresenter());
    }

    /**
     * Static form of the constructor; each call returns a new factory.
     */
    public static Factory<UserCenterPresenter> create(
            MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector) {
        return new UserCenterPresenter_Factory(userCenterPresenterMembersInjector);
    }
}
