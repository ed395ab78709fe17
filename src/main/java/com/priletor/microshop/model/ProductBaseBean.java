/*
 * Describes a product SKU with price, stock, shop, quantity and attribute lists, mostly held as
 * strings. Identity is the pair product_id and product_sku_id: hashCode hashes their concatenation
 * and the typed equals compares both. Setting product_sku_id also fills origin_product_sku_id the
 * first time, and that first value is kept through later SKU changes.
 */
package com.priletor.microshop.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ProductBaseBean implements Serializable {

    private static final long serialVersionUID = 2045691509595247L;
    private String product_id;
    private String product_sku_id;
    /**
     * Has no setter of its own. It is filled only inside setProduct_sku_id, and only while it is
     * still null or empty.
     */
    private String origin_product_sku_id;

    private String buy_num;
    private String version;
    private String shop_id;
    private String sales_price;
    private String stocks;


    private String sku_values;
    private List<AttrKeysBean> attr_keys;
    private List<SkuArrayBean> sku_array;
    private String skuImage;

    @Override
    public int hashCode() {
        // String concatenation turns a null id into the text "null", so this call does not throw
        // when the ids are unset.
        return (getProduct_id() + getProduct_sku_id()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Another ProductBaseBean is passed to the typed overload. Any other object, including
        // null, falls back to Object identity, which gives false in those cases.
        if (o != null && o instanceof ProductBaseBean) {
            return equals((ProductBaseBean) o);
        }
        return super.equals(o);
    }


    public boolean equals(ProductBaseBean right) {
        // Both ids must be set on this side. A null id on the right side only makes String.equals
        // return false, so the comparison does not throw.
        if (right == null || this.product_id == null || this.product_sku_id == null) {
            return false;
        }
        return this.getProduct_id().equals(right.getProduct_id()) && this.getProduct_sku_id().equals(right.getProduct_sku_id());
    }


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
        // 原始sku_id
        if (TextUtils.isEmpty(origin_product_sku_id)) {
            this.origin_product_sku_id = product_sku_id;
        }
    }

    public String getOrigin_product_sku_id() {
        return origin_product_sku_id;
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

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }


    public String getStocks() {
        return stocks;
    }


    public void setStocks(String stocks) {
        this.stocks = stocks;
    }


    public String getSku_values() {
        return sku_values;
    }


    public void setSku_values(String sku_values) {
        this.sku_values = sku_values;
    }


    public List<AttrKeysBean> getAttr_keys() {
        return attr_keys;
    }

    public void setAttr_keys(List<AttrKeysBean> attr_keys) {
        this.attr_keys = attr_keys;
    }

    public List<SkuArrayBean> getSku_array() {
        return sku_array;
    }

    public void setSku_array(List<SkuArrayBean> sku_array) {
        this.sku_array = sku_array;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }


    public String getSkuImage() {
        return skuImage;
    }

}
