/*
 * Builds the request that fetches the splash ad through IApiService, sending nothing beyond the
 * common parameters, and runs it without a loading indicator.
 */
package com.calravo.chuchutui.ad.model;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.calravo.chuchutui.ad.domain.AdvertiseResponse;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.net.params.CommonParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Requests the splash ad (chuchutui/v1/animation).
 */
public class AdModel extends RequestPresenter<DataView<AdvertiseResponse>, AdvertiseResponse> {

    @Override
    public Observable createObservable() {
        // Empty field map, so only what CommonParams.buildParams supplies goes with the request.
        Map<String, String> fields = new HashMap<>();
        return retrofitManager.create("https://ads-api.service.example/", IApiService.class)
                .getAdDataInfo(CommonParams.buildParams(fields), fields);
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }
}
