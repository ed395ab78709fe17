/*
 * Dagger-style factory that produces MainView by passing the activity from its provider through
 * the module's provide method. Each get() call asks the provider again and rejects a null result.
 */
package com.calravo.chuchutui.main.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.MainView;

import javax.inject.Provider;

/**
 * @Description: 提供MainView的工厂
 */
public final class MainActivityModuleProvideFactory implements Factory<MainView> {
    private final MainActivityModule module;
    private final Provider<MainActivity> activityProvider;

    public MainActivityModuleProvideFactory(MainActivityModule module,Provider<MainActivity> activityProvider){
        this.module = module;
        this.activityProvider = activityProvider;
    }
    @Override
    public MainView get() {
        // A null from provideActivity throws here with the given message instead of handing null
        // to the injection target.
        MainView instance =
                Preconditions.checkNotNull(module.provideActivity(activityProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    public static Factory<MainView> create(MainActivityModule module,Provider<MainActivity> activityProvider){
        return new MainActivityModuleProvideFactory(module,activityProvider);
    }
}
