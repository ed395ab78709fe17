/*
 * Carries the keys that identify one product view: source key, product and coupon ids, track and
 * ad ids, a numeric statics id and a skip-to marker. The only logic makes the track and ad id
 * getters never return null.
 */
package com.priletor.microshop.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ProductKeyBean implements Serializable {

    private static final long serialVersionUID = -8436471849738330934L;
    private String fromKey;
    private String productId;
    private String couponId;
    private String trackId;
    private int staticsId;
    private String adId;

    public String getSkipTo() {
        return skipTo;
    }

    public void setSkipTo(String skipTo) {
        this.skipTo = skipTo;
    }

    /**
     * Defaults to "0" rather than null, so an instance whose setSkipTo was never called still
     * yields "0".
     */
    private String skipTo = "0";

    public String getFromKey() {
        return fromKey;
    }

    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }


    public String getTrackId() {
        // Null and empty both map to "", so a never-set trackId returns "" rather than null;
        // getAdId follows the same rule.
        if (TextUtils.isEmpty(trackId)) {
            return "";
        }
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public int getStaticsId() {
        return staticsId;
    }

    public void setStaticsId(int staticsId) {
        this.staticsId = staticsId;
    }

    public String getAdId() {
        if (TextUtils.isEmpty(adId)) {
            return "";
        }
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
