/*
 * Holds only the key constant used for payment events.
 */
package com.calravo.chuchutui.pay;

/**
 * @Description: 支付事件, 支付成功后经 EventBus 发出
 */
public class PayEvent {

    public static final String EVENT_PAY = "event_pay";
}
