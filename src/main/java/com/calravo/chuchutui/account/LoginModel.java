package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

/**
 * Placeholder model whose request always produces a null observable.
 */
public class LoginModel extends RequestPresenter<Object, BlankResponse> {

    @Override
    public io.reactivex.n createObservable() {
        return null;
    }

}
