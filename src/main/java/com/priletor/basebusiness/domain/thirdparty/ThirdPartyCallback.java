/*
 * Callback for a third-party action that ends in success, failure or cancellation.
 */
package com.priletor.basebusiness.domain.thirdparty;

public interface ThirdPartyCallback {

    void onSuccess(String result);//回调成功
    void onFailure(String result);//回调失败
    void onCancel(String msg);//回调取消

}
