/*
 * Callback contract a request reports to: one callback for each outcome (success, transport
 * failure, empty reply, API error), plus loading start and end.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseData2;
import com.priletor.core.mvp.presenter.ModelCallback;

public interface DataView<R extends BaseData2> extends ModelCallback {

    /**
     * 请求成功
     */
    void onSuccess(R r);

    /**
     * 请求失败
     *
     * @param e 错误异常
     */
    void onFailure(Throwable e);

    /**
     * 请求开始
     */
    void showLoading();

    /**
     * 请求完毕
     */
    void dismissLoading();

    /**
     * 请求成功，但是无响应数据
     */
    void onNoResponse();

    /**
     * 请求成功，但是出错
     */
    void onApiError(int bid, int status, String message);
}
