/*
 * Dagger-style factory that yields the invite-code view contract on each get() call. It pulls the
 * current activity from its provider and passes it through the module's provide method.
 */
package com.calravo.chuchutui.account.di.module;

import dagger.internal.Preconditions;

import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.InviteCodeContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InviteCodeModuleFactory implements Factory<InviteCodeContract> {

    private final InviteCodeModule module;
    private final Provider<InviteCodeActivity> activityProvider;

    public InviteCodeModuleFactory(InviteCodeModule module,
                                   Provider<InviteCodeActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public InviteCodeContract get() {
        // A null result from the module throws here with the message below instead of reaching the
        // injection site.
        return Preconditions.checkNotNull(
                module.provideInviteCodeView(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InviteCodeContract> create(
            InviteCodeModule module, Provider<InviteCodeActivity> activityProvider) {
        return new InviteCodeModuleFactory(module, activityProvider);
    }
}
