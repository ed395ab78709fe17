/*
 * Serializes the chosen SKU parameters to JSON on each addToCart and starts the request through
 * loadData. createObservable sends that JSON string, and it returns null until an addToCart call
 * has set it.
 */
package com.priletor.microshop.sku.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.json.JsonUtils;
import com.priletor.microshop.business.repository.ProductApiClient;
import com.priletor.microshop.model.ReqCartParam;

import java.util.List;

import io.reactivex.Observable;

/**
 * The add-to-cart request of the SKU picker.
 */
public class SkuModel extends RequestPresenter<DataView<BlankResponse>, BlankResponse> {

    private String products;

    public void addToCart(List<ReqCartParam> skuParams) {
        products = JsonUtils.toJson(skuParams);
        loadData();
    }

    @Override
    public Observable createObservable() {
        return products == null ? null : ProductApiClient.get().addToCart(products);
    }
}
