/*
 * Dagger factory for PreferenceStore: each get resolves a Context from its provider, passes it to
 * AppModule.provideSharedPrefs and rejects a null result with a NullPointerException.
 */
package com.calravo.chuchutui.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.priletor.core.prefs.PreferenceStore;

public final class SharedPrefsFactory implements Factory<PreferenceStore> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public SharedPrefsFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        AppModule appModule = this.module;
        // The context provider is still invoked on every call even though the module method
        // returns AppManager's store without reading it.
        return Preconditions.checkNotNull(appModule.provideSharedPrefs(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferenceStore> create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new SharedPrefsFactory(module, contextProvider);
    }
}
