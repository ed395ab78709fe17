/*
 * Dagger factory for UserCenterModel. Each get builds a new model, injects its members through the
 * given injector, and returns that same instance.
 */
package com.calravo.chuchutui.usercenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserCenterModel_Factory implements Factory<UserCenterModel> {
    private final MembersInjector<UserCenterModel> membersInjector;

    public UserCenterModel_Factory(MembersInjector<UserCenterModel> userCenterModelMembersInjector) {
        this.membersInjector = userCenterModelMembersInjector;
    }

    /**
     * No caching, so two calls return two separate models.
     */
    @Override
    public UserCenterModel get() {
        return MembersInjectors.injectMembers(membersInjector, new UserCenterModel());
    }

    /**
     * Static form of the constructor; each call returns a new factory.
     */
    public static Factory<UserCenterModel> create(MembersInjector<UserCenterModel> userCenterModelMembersInjector) {
        return new UserCenterModel_Factory(userCenterModelMembersInjector);
    }
}
