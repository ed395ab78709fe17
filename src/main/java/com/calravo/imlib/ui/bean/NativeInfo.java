/*
 * Plain holder of the fields of an order or product card. All values are kept as the strings they
 * arrive as. CustomerBundleHelper fills it from a Bundle, and ImageTextContent carries it as
 * native_info.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

/**
 * Order or product card shown in a chat message (native_info of the extra JSON).
 */
public class NativeInfo implements Serializable {
    private String orderSn;
    /**
     * The time is kept as text, just like the price, so nothing here parses or formats it.
     */
    private String orderTime;
    private String productName;
    private String productPrice;
    private String productUrl;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
