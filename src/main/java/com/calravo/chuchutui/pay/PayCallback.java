package com.calravo.chuchutui.pay;

/**
 * @Description: 支付回调接口
 */
public interface PayCallback {

    /**
     * 支付成功
     * @param payType 支付方式
     * @param successMsg 成功信息
     */
    void onPaySuccess(String payType, String successMsg);

    /**
     * 支付失败
     * @param payType 支付方式
     * @param errorCode   错误码
     * @param msg   错误信息
     */
    void onPayFailed(String payType, int errorCode, String msg);

    /**
     * 支付取消
     * @param msg   取消信息
     */
    void onPayCancel(String msg);
}
