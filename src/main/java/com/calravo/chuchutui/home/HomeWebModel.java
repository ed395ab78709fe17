/*
 * Model for the home web screen, typed to the presenter contract and BlankResponse;
 * createObservable returns null instead of a request stream.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

public class HomeWebModel extends RequestPresenter<HomeWebPresenterContract, BlankResponse> {
    @Override
    public Observable createObservable() {
        return null;
    }
}
