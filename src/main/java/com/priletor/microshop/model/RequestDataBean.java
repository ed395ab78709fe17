/*
 * Serializable bag of a URL plus shop and overseas type strings, which
 * ProductDetailPresenter.getProductDetail hands out from the loaded product data.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class RequestDataBean implements Serializable {
    private String url;
    /**
     * Both type fields are plain strings, so no set of allowed values is enforced here.
     */
    private String shop_type;
    private String oversea_type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getOversea_type() {
        return oversea_type;
    }

    public void setOversea_type(String oversea_type) {
        this.oversea_type = oversea_type;
    }
}
