/*
 * Runs one network request for each loadData call and turns its outcome into DataView callbacks.
 * The subclass builds the Observable; a result is routed to onNoResponse, onSuccess or onApiError,
 * and an error goes to onFailure. Showing and dismissing the loading indicator bracket the request
 * when shouldShowLoading allows it.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.mvp.presenter.BasePresenter;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/*
 * RequestPresenter泛型中，L为DataView接口，R为BaseResponse
 */

public abstract class RequestPresenter<L extends DataView<R>, R extends BaseResponse> extends BasePresenter<L> {

    protected RetrofitManager retrofitManager;

    protected PreferenceStore sharedPreferences;

    /**
     * 加载数据
     */
    public void loadData() {

        // createObservable is invoked here and again at subscribe time; a null result here ends
        // the call before any loading is shown.
        if (createObservable() == null) {
            return;
        }

        if (shouldShowLoading()) {
            mModelCallback.showLoading();
        }

        toSubscribe(createObservable(), new Consumer<R>() {
            @Override
            public void accept(R r) throws Exception {
                // Both consumers consult shouldShowLoading again, so an override must give the
                // same answer as at the start for the show and dismiss calls to pair up.
                if (shouldShowLoading()) {
                    mModelCallback.dismissLoading();
                }
                if (r == null) {
                    mModelCallback.onNoResponse();
                } else {
                    if (r.isSuccess()) {
                        mModelCallback.onSuccess(r);
                    } else {
                        mModelCallback.onApiError(r.getBid(), r.getStatus(), r.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (shouldShowLoading()) {
                    mModelCallback.dismissLoading();
                }
                mModelCallback.onFailure(throwable);
            }
        });
    }

    /**
     * 是否显示Loading
     */
    protected boolean shouldShowLoading() {
        return true;
    }

    /**
     * 构建请求
     */
    public abstract Observable createObservable();

}
