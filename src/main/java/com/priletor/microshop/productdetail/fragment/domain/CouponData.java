/*
 * Serializable record for one coupon entry: an id, a timeout count with its description text, and
 * three nested beans for the shop, the coupon and a product. Each nested bean is its own
 * Serializable class with plain getters and setters, so the whole tree can be serialized together
 * as long as every nested object is one of these types. The record also implements PageableData
 * but answers its paging methods with constants, so it never reports further pages. Nothing is
 * derived or validated, and every setter stores its argument as given.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class CouponData implements PageableData, Serializable{
    /**
     * Pins the serialization version of the outer record only; each nested bean below pins its own
     * separately.
     */
    private static final long serialVersionUID = -7281285016121795620L;

    private String id;
    /**
     * The nested beans may be null when absent, and the getters return them with no default, so
     * callers must check before reading through them.
     */
    private ShopBean shop;
    private CouponBean coupon;
    private ProductBean product;
    /**
     * The timeout is held twice, as an int and as a separate description string. The two are set
     * independently and never kept in step by this class.
     */
    private int timeout;
    private String timeout_desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Returns 0 when no value was ever set, which is the int default.
     */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTimeout_desc() {
        return timeout_desc;
    }

    public void setTimeout_desc(String timeout_desc) {
        this.timeout_desc = timeout_desc;
    }

    /**
     * Constant paging answers: a null query and no next page, regardless of content.
     */
    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    /**
     * Shop summary. Its freight_status is a String kept independently of the product's own
     * freight_status below.
     */
    public static class ShopBean implements Serializable {

        private static final long serialVersionUID = 7940889723317532338L;
        private String shop_id;
        private String cn_name;
        private String shop_header;
        private String freight_status;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getShop_header() {
            return shop_header;
        }

        public void setShop_header(String shop_header) {
            this.shop_header = shop_header;
        }

        public String getFreight_status() {
            return freight_status;
        }

        public void setFreight_status(String freight_status) {
            this.freight_status = freight_status;
        }
    }

    /**
     * Coupon details. Its id is an int while the outer record's id is a String, so the two are not
     * interchangeable. Face value and start and end times are kept as raw strings, and nothing
     * here parses or compares them.
     */
    public static class CouponBean implements Serializable{

        private static final long serialVersionUID = 993099354618917367L;
        private int id;
        private String facevalue;
        private String start_time;
        private String end_time;
        private String title;
        private String coupon_desc;
        /**
         * share_desc, share_friend_desc and share_img_url are separate strings with no link
         * between them in this class.
         */
        private String share_desc;
        private String share_friend_desc;
        private String share_img_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFacevalue() {
            return facevalue;
        }

        public void setFacevalue(String facevalue) {
            this.facevalue = facevalue;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_friend_desc() {
            return share_friend_desc;
        }

        public void setShare_friend_desc(String share_friend_desc) {
            this.share_friend_desc = share_friend_desc;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public void setShare_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
        }
    }

    /**
     * Product summary that mixes types. sales_price and buy_num are ints but current_price is a
     * String, so comparing the two prices needs a conversion by the caller. free_freight is an int
     * and freight_status a String, and the two are stored separately.
     */
    public static class ProductBean implements Serializable{

        private static final long serialVersionUID = -5495226598798063287L;
        private String product_id;
        private String cn_title;
        private int sales_price;
        private int buy_num;
        private String current_price;
        private String image_share_head;
        private String delivery;
        private String freight_status;
        private int free_freight;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getCn_title() {
            return cn_title;
        }

        public void setCn_title(String cn_title) {
            this.cn_title = cn_title;
        }

        /**
         * Returns the int exactly as stored, with no unit conversion or formatting.
         */
        public int getSales_price() {
            return sales_price;
        }

        public void setSales_price(int sales_price) {
            this.sales_price = sales_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getImage_share_head() {
            return image_share_head;
        }

        public void setImage_share_head(String image_share_head) {
            this.image_share_head = image_share_head;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getFreight_status() {
            return freight_status;
        }

        public void setFreight_status(String freight_status) {
            this.freight_status = freight_status;
        }

        /**
         * Returns 0 when never set, which is the int default.
         */
        public int getFree_freight() {
            return free_freight;
        }

        public void setFree_freight(int free_freight) {
            this.free_freight = free_freight;
        }
    }
}
