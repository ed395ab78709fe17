/*
 * Produces the login view for injection. Each get() asks the activity provider for an activity,
 * routes it through the login module and returns the result.
 */
package com.calravo.chuchutui.account.di.module;

import dagger.internal.Preconditions;

import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.LoginView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginModuleFactory implements Factory<LoginView> {

    private final LoginModule module;
    private final Provider<LoginActivity> activityProvider;

    public LoginModuleFactory(LoginModule module,
                              Provider<LoginActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public LoginView get() {
        // The module's result is checked first, and a null raises an error carrying the message
        // below.
        return Preconditions.checkNotNull(
                module.provideLoginView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginView> create(
            LoginModule module, Provider<LoginActivity> activityProvider) {
        return new LoginModuleFactory(module, activityProvider);
    }
}
