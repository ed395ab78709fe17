/*
 * Login-screen model built on the request-presenter base and typed to BlankResponse. Its
 * createObservable supplies no observable.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

public class LoginModel extends RequestPresenter<DataView<BlankResponse>, BlankResponse> {

    @Override
    public Observable createObservable() {
        return null;
    }

}
