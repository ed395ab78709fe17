/*
 * Dagger factory that supplies a Context: each get call fetches the application from its provider
 * and hands it to AppModule.provideAppContext, without caching the result.
 */
package com.calravo.chuchutui.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.calravo.chuchutui.AppApplication;

public final class AppContextFactory implements Factory<Context> {

    private final AppModule module;
    private final javax.inject.Provider<AppApplication> applicationProvider;

    public AppContextFactory(AppModule module, javax.inject.Provider<AppApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        AppModule appModule = this.module;
        AppApplication application = this.applicationProvider.get();
        // A null from the module makes checkNotNull throw a NullPointerException carrying this
        // message instead of returning null.
        return Preconditions.checkNotNull(appModule.provideAppContext(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module, javax.inject.Provider<AppApplication> applicationProvider) {
        return new AppContextFactory(module, applicationProvider);
    }
}
