/*
 * Dagger factory that, on each get(), creates a SplashPresenter with its no-argument constructor
 * and injects it through the given members injector before returning it.
 */
package com.calravo.chuchutui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> splashPresenterMembersInjector) {
        this.membersInjector = splashPresenterMembersInjector;
    }

    @Override
    public SplashPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter());
    }

    /**
     * Static form of the constructor.
     */
    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter>  splashPresenterMembersInjector) {
        return new SplashPresenter_Factory(splashPresenterMembersInjector);
    }
}
