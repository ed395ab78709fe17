/*
 * Serializable parameter bag for adding a product SKU to the cart. It keeps the quantity, shop,
 * version and tracking values exactly as they are set, with no validation or defaults.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ReqCartParam implements Serializable {
    private String product_id;
    private String product_sku_id;
    /**
     * The quantity is text, so empty, zero or non-numeric values pass through unchecked.
     */
    private String buy_num;
    private String version;
    private String shop_id;
    private String track_id;
    /**
     * This is the only primitive field, so when unset it reads as 0, while every other field reads
     * as null.
     */
    private int statics_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public int getStatics_id() {
        return statics_id;
    }

    public void setStatics_id(int statics_id) {
        this.statics_id = statics_id;
    }
}
