/*
 * Dagger members injector that sets one field, apiClientFactory, on a ChuChuKouLingService from a
 * RetrofitManager provider. create is a static factory that wraps the provider.
 */
package com.calravo.chuchutui.kouling;

import com.priletor.core.network.retrofit.RetrofitManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the retrofit manager into ChuChuKouLingService.
 */
public final class ChuChuKouLingService_MembersInjector implements MembersInjector<ChuChuKouLingService> {
    private final Provider<RetrofitManager> networkProvider;

    public ChuChuKouLingService_MembersInjector(Provider<RetrofitManager> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<ChuChuKouLingService> create(Provider<RetrofitManager> networkProvider) {
        return new ChuChuKouLingService_MembersInjector(networkProvider);
    }

    @Override
    public void injectMembers(ChuChuKouLingService instance) {
        // Injecting into null fails at once with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so whether each instance gets the same manager
        // depends on the provider's scope.
        instance.apiClientFactory = networkProvider.get();
    }
}
