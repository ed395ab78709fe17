/*
 * Builds one RetrofitManager from the default core network config on first use. Every call then
 * hands out an IProductApiService for the shop API host from that shared manager.
 */
package com.priletor.microshop.business.repository;

import com.priletor.core.network.config.RetrofitConfig;
import com.priletor.core.network.retrofit.RetrofitManager;

/**
 * The product screens' API service over the core network config.
 */
public class ProductApiClient {

    private static RetrofitManager retrofitManager;

    /**
     * Synchronized so two first calls cannot each build a manager. Only the manager is cached;
     * create runs again on every call.
     */
    public static synchronized IProductApiService get() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitConfig.Builder().build().networkConfig();
        }
        return retrofitManager.create(ProductUrls.BASE_URL, IProductApiService.class);
    }
}
