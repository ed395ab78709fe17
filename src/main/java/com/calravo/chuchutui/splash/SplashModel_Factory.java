/*
 * Dagger factory whose get() creates a SplashModel with the no-argument constructor and runs the
 * supplied members injector on it before returning it.
 */
package com.calravo.chuchutui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashModel_Factory implements Factory<SplashModel> {
    private final MembersInjector<SplashModel> membersInjector;

    public SplashModel_Factory(MembersInjector<SplashModel> splashModelMembersInjector) {
        this.membersInjector = splashModelMembersInjector;
    }

    @Override
    public SplashModel get() {
        // Nothing is cached: two get() calls return two separately injected models.
        return MembersInjectors.injectMembers(membersInjector, new SplashModel());
    }

    public static Factory<SplashModel> create(MembersInjector<SplashModel>  splashModelMembersInjector) {
        return new SplashModel_Factory(splashModelMembersInjector);
    }
}
