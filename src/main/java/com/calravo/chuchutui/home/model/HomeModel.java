/*
 * Tab request built on RequestPresenter, which builds the Observable and drives the load. The
 * quiet flag set by requestTabs decides whether shouldShowLoading asks for the loading dialog
 * during that load.
 */
package com.calravo.chuchutui.home.model;

import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.net.params.CommonParams;
import com.priletor.basebusiness.config.ApiConfig;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Requests the home top tabs (chuchutui/v1/top_tab).
 */
public class HomeModel extends RequestPresenter<DataView<HomeResponse>, HomeResponse> {
    private boolean quiet;

    /**
     * quiet loads without the loading dialog.
     */
    public void requestTabs(boolean quiet) {
        // Must be set before loadData, because shouldShowLoading reads it during that load. For
        // example, requestTabs(true) makes it return false, so no dialog appears.
        this.quiet = quiet;
        loadData();
    }

    @Override
    protected boolean shouldShowLoading() {
        return !quiet;
    }

    @Override
    public Observable createObservable() {
        // The request always sends the common parameters built from null and an empty second map,
        // so each call asks for the same tab list.
        return retrofitManager.create(ApiConfig.BASE_URL, IApiService.class)
                .requestHomeTabData(CommonParams.buildParams(null), new HashMap<String, String>());
    }
}
