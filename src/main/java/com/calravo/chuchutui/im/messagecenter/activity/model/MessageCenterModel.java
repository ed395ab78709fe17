/*
 * Model whose createObservable returns null, so it supplies no request of its own.
 */
package com.calravo.chuchutui.im.messagecenter.activity.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

/**
 * Model of the message centre screen, which requests nothing itself (its fragment loads the
 * config).
 */
public class MessageCenterModel extends RequestPresenter<DataView<BlankResponse>, BlankResponse> {
    @Override
    public Observable createObservable() {
        // Returns null rather than an Observable.
        return null;
    }
}
