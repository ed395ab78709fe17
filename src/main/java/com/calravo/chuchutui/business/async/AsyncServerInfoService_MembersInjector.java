/*
 * Dagger members injector that fills AsyncServerInfoService's retrofit field from the provider.
 * create returns a new injector for the given provider.
 */
package com.calravo.chuchutui.business.async;

import com.priletor.core.network.retrofit.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the retrofit manager into AsyncServerInfoService.
 */
public final class AsyncServerInfoService_MembersInjector implements MembersInjector<AsyncServerInfoService> {
    private final Provider<RetrofitManager> networkProvider;

    public AsyncServerInfoService_MembersInjector(Provider<RetrofitManager> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<AsyncServerInfoService> create(Provider<RetrofitManager> networkProvider) {
        return new AsyncServerInfoService_MembersInjector(networkProvider);
    }

    @Override
    public void injectMembers(AsyncServerInfoService instance) {
        // Injecting into null fails here with a clear message, instead of as a bare exception at
        // the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get runs on every injection, so whether services share one RetrofitManager
        // depends on the provider's scope.
        instance.retrofit = networkProvider.get();
    }
}
