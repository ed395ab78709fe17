/*
 * Describes one SKU of a product: id, stock, prices, sales counts, code, pictures, purchase limit,
 * attribute map, points and the ad coupon price, score and commission. Most values are strings, so
 * callers parse them before arithmetic, while paid stock, completed stock and buy limit are ints
 * that stay 0 when unset. The only logic is hasSkuPic, which looks at sku_pic alone.
 */
package com.priletor.microshop.model;

import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class SkuArrayBean implements Serializable {

    private static final long serialVersionUID = 2220879400582836136L;
    private String sku_id;
    /**
     * Stock is a string while paid_stock and completed_stock are ints, so comparing them needs a
     * parse first, e.g. "10" against an int 3.
     */
    private String stock;
    private String price;
    private String original_price;
    private int paid_stock;
    private int completed_stock;
    private String code;
    private String sku_picture;
    /**
     * An unset limit stays 0; nothing in this class decides what a 0 limit means.
     */
    private int buy_limit;

    //规格属性列表
    private Map<String, String> attrs;
    /**
     * Four picture fields exist, sku_picture, sku_pic and its tiny and big sizes, and only sku_pic
     * feeds hasSkuPic.
     */
    private String sku_pic;
    private String sku_pic_tinysize;
    private String sku_pic_bigsize;
    private String points;//sku对应的点数
    //广告sku的券后价
    private String ad_coupon_price;
    //sku广告的赠送积分
    private String ad_score;
    //广告Sku佣金
    private String ad_commission;


    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public int getPaid_stock() {
        return paid_stock;
    }

    public void setPaid_stock(int paid_stock) {
        this.paid_stock = paid_stock;
    }

    public int getCompleted_stock() {
        return completed_stock;
    }

    public void setCompleted_stock(int completed_stock) {
        this.completed_stock = completed_stock;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSku_picture() {
        return sku_picture;
    }

    public void setSku_picture(String sku_picture) {
        this.sku_picture = sku_picture;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    /**
     * Returns the stored map itself, possibly null, so callers must null-check, and edits through
     * it change this bean.
     */
    public Map<String, String> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs;
    }

    //是否有sku图片
    public boolean hasSkuPic() {
        // Decided by StringUtils.isEmpty on sku_pic only, so a SKU with just sku_picture or a
        // sized variant set still reports false.
        return !StringUtils.isEmpty(sku_pic);
    }

    public String getSku_pic() {
        return sku_pic;
    }

    public void setSku_pic(String sku_pic) {
        this.sku_pic = sku_pic;
    }

    public String getSku_pic_tinysize() {
        return sku_pic_tinysize;
    }

    public void setSku_pic_tinysize(String sku_pic_tinysize) {
        this.sku_pic_tinysize = sku_pic_tinysize;
    }

    public String getSku_pic_bigsize() {
        return sku_pic_bigsize;
    }

    public void setSku_pic_bigsize(String sku_pic_bigsize) {
        this.sku_pic_bigsize = sku_pic_bigsize;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getAd_coupon_price() {
        return ad_coupon_price;
    }

    public void setAd_coupon_price(String ad_coupon_price) {
        this.ad_coupon_price = ad_coupon_price;
    }

    public String getAd_score() {
        return ad_score;
    }

    public void setAd_score(String ad_score) {
        this.ad_score = ad_score;
    }

    public String getAd_commission() {
        return ad_commission;
    }

    public void setAd_commission(String ad_commission) {
        this.ad_commission = ad_commission;
    }
}
