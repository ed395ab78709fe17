package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.n;

/**
 * Model for the home screen, which requests nothing from the network.
 */
public class HomeWebModel extends RequestPresenter<HomeWebPresenterContract, BlankResponse> {
    @Override
    public n createObservable() {
        return null;
    }
}
