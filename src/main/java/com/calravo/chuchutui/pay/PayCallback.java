package com.calravo.chuchutui.pay;

/**
 * @Description: 支付回调接口
 */
public interface PayCallback {

    /**
     * 支付成功
     * @param out_trade_no 外部订单号
     */
    void onPaySuccess(String out_trade_no);

    /**
     * 支付错误
     * @param code   错误码
     * @param msg   错误信息
     */
    void onPayError(String out_trade_no,int code, String msg);

    /**
     * 支付失败
     * @param msg   错误信息
     */
    void onPayFailure(String out_trade_no,String msg);
}
