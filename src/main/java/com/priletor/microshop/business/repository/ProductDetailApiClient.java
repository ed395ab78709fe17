/*
 * Shares one lazily built RetrofitManager between two services, both created against the shop API
 * host: the product detail service and the basebusiness service.
 */
package com.priletor.microshop.business.repository;

import com.priletor.basebusiness.repository.IBaseBusinessApiService;
import com.priletor.core.network.config.RetrofitConfig;
import com.priletor.core.network.retrofit.RetrofitManager;

/**
 * The product detail screen's API services over the core network config.
 */
public class ProductDetailApiClient {

    private static RetrofitManager retrofitManager;

    /**
     * Only building the manager is synchronized. get and base go through create again on each
     * call, always on the one manager.
     */
    private static synchronized RetrofitManager manager() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitConfig.Builder().build().networkConfig();
        }
        return retrofitManager;
    }

    public static IProductDetailApiService get() {
        return manager().create(ProductUrls.BASE_URL, IProductDetailApiService.class);
    }

    /** The user-level call of basebusiness, on the same host. */
    public static IBaseBusinessApiService base() {
        return manager().create(ProductUrls.BASE_URL, IBaseBusinessApiService.class);
    }
}
