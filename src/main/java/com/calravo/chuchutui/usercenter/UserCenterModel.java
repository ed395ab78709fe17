/*
 * Request model for the user center, a RequestPresenter typed to its contract and to blank
 * responses.
 */
package com.calravo.chuchutui.usercenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

public class UserCenterModel extends RequestPresenter<UserCenterContract, BlankResponse> {
    @Override
    public Observable createObservable() {
        return null;
    }
}
