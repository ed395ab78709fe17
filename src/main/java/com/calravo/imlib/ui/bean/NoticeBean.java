/*
 * Serializable bean holding one string, the order validity notice, with a matching getter and
 * setter.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

/**
 *截止时间的bean
 */

public class NoticeBean implements Serializable{

    private static final long serialVersionUID = -8416701741000977590L;
    private String order_validity_notice;//订单截止时间

    public String getOrder_validity_notice() {
        return order_validity_notice;
    }

    public void setOrder_validity_notice(String order_validity_notice) {
        this.order_validity_notice = order_validity_notice;
    }
}
