/*
 * Immutable bundle of pay type, order info string and callback, fixed in the constructor.
 */
package com.calravo.chuchutui.pay.bean;

import com.calravo.chuchutui.pay.PayCallback;

/**
 * @Description: 支付信息: 支付方式, 订单信息(渠道所需的json), 回调
 */
public class PayInfo {

    private String pay_type;
    private String order_info;
    private PayCallback callBack;

    /**
     * No validation is done; null values are stored and returned as given.
     */
    public PayInfo(String pay_type, String order_info, PayCallback callBack) {
        this.pay_type = pay_type;
        this.order_info = order_info;
        this.callBack = callBack;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_info() {
        return order_info;
    }

    public PayCallback getCallBack() {
        return callBack;
    }
}
