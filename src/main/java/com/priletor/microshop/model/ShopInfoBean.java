/*
 * Serializable holder for one delivery string, with no parsing and no default value.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {
    private String delivery;

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }
}
