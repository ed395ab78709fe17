/*
 * Presenter of the SKU container screen. Its model is an empty anonymous subclass of the core
 * BasePresenter, and its response type is BlankResponse. After the base onPostCreate, it asks the
 * view to show the picker fragment.
 */
package com.priletor.microshop.sku.presenter;

import android.os.Bundle;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.microshop.sku.view.SkuContainerContract;

/**
 * Shows the SKU picker fragment once the container screen is up.
 */
public class SkuContainerPresenter extends BasePresenter<SkuContainerContract.View, com.priletor.core.mvp.presenter.BasePresenter, BlankResponse> {

    public SkuContainerPresenter(SkuContainerContract.View view) {
        this.view = view;
        this.model = new com.priletor.core.mvp.presenter.BasePresenter<com.priletor.core.mvp.presenter.ModelCallback>() {
        };
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, boolean isRecreated) {
        super.onPostCreate(savedInstanceState, isRecreated);
        // The view may already be gone; then nothing is shown.
        if (view != null) {
            view.showFragment();
        }
    }
}
