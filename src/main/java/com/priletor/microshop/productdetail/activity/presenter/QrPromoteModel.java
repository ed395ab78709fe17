/*
 * Requests a product's promotion QR image for the given product, ad and track ids. requestQrCode
 * stores the ids first because createObservable reads them from these fields, so each call
 * overwrites the previous ids.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.microshop.business.repository.ProductApiClient;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;

import io.reactivex.Observable;

/**
 * The request of a product's promotion QR image.
 */
public class QrPromoteModel extends RequestPresenter<DataView<QrResponse>, QrResponse> {

    private String productId;
    private String adId;
    private String trackId;

    public void requestQrCode(String productId, String adId, String trackId) {
        this.productId = productId;
        this.adId = adId;
        this.trackId = trackId;
        loadData();
    }

    @Override
    public Observable createObservable() {
        // The ids are passed exactly as stored, including null ones.
        return ProductApiClient.get().getPromoteQr(productId, adId, trackId);
    }
}
