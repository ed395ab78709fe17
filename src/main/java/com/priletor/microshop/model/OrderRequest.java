/*
 * Serializable parameter bag for placing an order, holding product, SKU, quantity, shop, price and
 * tracking values exactly as they are set, with no checks or defaults.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class OrderRequest implements Serializable {
    private String product_id;
    private String sku_id;
    /**
     * The quantity is text rather than a number, so nothing here rejects empty, negative or
     * non-numeric counts.
     */
    private String count;
    private String version;
    private String track_id;
    /**
     * This is the only primitive field, so when unset it reads as 0, while every other field reads
     * as null.
     */
    private int statics_id;
    private String shop_id;
    private String shop_type;
    /**
     * The price is also held as a string, so no rounding or parsing happens in this class.
     */
    private String currentPrice;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }
}
