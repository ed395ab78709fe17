/*
 * Dagger factory for RetrofitManager that calls AppModule.provideNetworkManager on every get, with
 * no caching, and throws a NullPointerException if that returns null; create is a static shortcut
 * for the constructor.
 */
package com.calravo.chuchutui.di.module;

import com.priletor.core.network.retrofit.RetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 *
 * 网络访问基础库注入
 */
public final class NetworkManagerFactory implements Factory<RetrofitManager> {

    private final AppModule module;

    public NetworkManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RetrofitManager get() {
        AppModule appModule = this.module;
        return Preconditions.checkNotNull(appModule.provideNetworkManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RetrofitManager> create(AppModule module) {
        return new NetworkManagerFactory(module);
    }
}
