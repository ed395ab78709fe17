/*
 * One product review row for a view-type list: a serializable bean holding review, shop-reply,
 * user and media fields, plus the view type that picks its holder. Setting the image URL list
 * through setRate_imgs also rebuilds gridImgs by wrapping each URL in a NineGridImageBean. The two
 * lists therefore match only when images arrive through that setter. getViewType turns the int
 * viewType into the name of ProductCommentViewHolder.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.microshop.model.NineGridImageBean;
import com.priletor.microshop.productdetail.fragment.adapter.holder.ProductCommentViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductCommentBean implements ViewTypeItem, Serializable {
    /**
     * This is the only value that getViewType maps to a holder; any other viewType yields null.
     */
    public static final int VIEWTYPE_PRODDUCTCOMMENT = 1;
    /**
     * Fixed serialization version. gridImgs is serialized too, so writing an instance with a
     * non-empty grid needs NineGridImageBean to be Serializable as well.
     */
    private static final long serialVersionUID = 4449890872092239008L;

    /**
     * Fields are package-private, so classes in this package can set them directly and bypass the
     * derived gridImgs logic in setRate_imgs.
     */
    int viewType = VIEWTYPE_PRODDUCTCOMMENT;
    long rate_id; //"评价id",
    int parent_id; //"回复id,
    long user_id; //"用户id",
    long product_id; // "商品id",
    long shop_id; //"店铺id",
    String order_sn; //"订单号",
    int score; //"商品评价星级".
    int rate; //"店铺评价星级".
    String rate_content;// "商品评论内容",
    String shop_content; //"店铺评论内容",
    String rate_date; // "商品评论添加日期",
    String shop_rate_date; //"店铺评论添加日期",
    int status; //"评价审核状态",
    String del_operator; //"评价删除操作人",
    long del_time; //"评价删除时间戳",
    long addtime; //"评论日期时间戳",
    String sku_values; //"商品sku选择值,
    int platform; //"商品平台",
    /**
     * Typed as Object, so its shape is whatever was assigned, and callers must inspect or cast it.
     */
    Object rate_videos; //"商品视频评论",
    String rate_imgs_bigsize; //"商品图片评论",大图
    int has_img; //"商品晒图标志",
    String nick; //"用户昵称",
    boolean has_video; //"商品有晒视频标志",
    String head_image_url; //"用户头像",
    /**
     * star_num and star are separate ints; neither setter touches the other, nor score or rate.
     */
    int star_num;
    int star; //"商品星级",
    ArrayList<String> rate_imgs;//"商品图片评论",
    ArrayList<String> rate_imgs_tinysize;//"商品图片评论",小图
    /**
     * Derived from rate_imgs in setRate_imgs, but it can also be replaced through setGridImgs with
     * no check against rate_imgs.
     */
    ArrayList<NineGridImageBean> gridImgs; //宫格图片


    public long getRate_id() {
        return rate_id;
    }

    public void setRate_id(long rate_id) {
        this.rate_id = rate_id;
    }

    public long getDel_time() {
        return del_time;
    }

    public void setDel_time(long del_time) {
        this.del_time = del_time;
    }

    public String getRate_content() {
        return rate_content;
    }

    public void setRate_content(String rate_content) {
        this.rate_content = rate_content;
    }

    public String getRate_date() {
        return rate_date;
    }

    public void setRate_date(String rate_date) {
        this.rate_date = rate_date;
    }

    public boolean isHas_video() {
        return has_video;
    }

    public void setHas_video(boolean has_video) {
        this.has_video = has_video;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getHas_img() {
        return has_img;
    }

    public void setHas_img(int has_img) {
        this.has_img = has_img;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Object getRate_videos() {
        return rate_videos;
    }

    public void setRate_videos(Object rate_videos) {
        this.rate_videos = rate_videos;
    }

    public String getSku_values() {
        return sku_values;
    }

    public void setSku_values(String sku_values) {
        this.sku_values = sku_values;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    /**
     * Returns the stored list itself, so changes made through it do not rebuild gridImgs.
     */
    public ArrayList<String> getRate_imgs() {
        return rate_imgs;
    }

    /**
     * Example: ["a.jpg", "b.jpg"] yields gridImgs of two beans holding those URLs, in the same
     * order. A null argument clears rate_imgs but returns early, leaving any earlier gridImgs in
     * place. An empty list gives an empty gridImgs.
     */
    public void setRate_imgs(ArrayList<String> rate_imgs) {
        this.rate_imgs = rate_imgs;
        if (rate_imgs == null) return;
        // A fresh list on each call, so a later call fully replaces the grid rather than adding to
        // it.
        ArrayList<NineGridImageBean> gridImgs = new ArrayList<>();
        for (String url :
                rate_imgs) {
            NineGridImageBean bean = new NineGridImageBean();
            bean.setImgUrl(url);
            gridImgs.add(bean);
        }
        // Goes through the setter, so it overrides any gridImgs set before; a later setGridImgs
        // call overrides this result in turn.
        setGridImgs(gridImgs);
    }

    public ArrayList<String> getRate_imgs_tinysize() {
        return rate_imgs_tinysize;
    }

    /**
     * Stored independently of rate_imgs; nothing pairs the small images with the full list or with
     * gridImgs.
     */
    public void setRate_imgs_tinysize(ArrayList<String> rate_imgs_tinysize) {
        this.rate_imgs_tinysize = rate_imgs_tinysize;
    }

    public long getShop_id() {
        return shop_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public String getDel_operator() {
        return del_operator;
    }

    public void setDel_operator(String del_operator) {
        this.del_operator = del_operator;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getShop_content() {
        return shop_content;
    }

    public void setShop_content(String shop_content) {
        this.shop_content = shop_content;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getShop_rate_date() {
        return shop_rate_date;
    }

    public void setShop_rate_date(String shop_rate_date) {
        this.shop_rate_date = shop_rate_date;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getRate_imgs_bigsize() {
        return rate_imgs_bigsize;
    }

    public void setRate_imgs_bigsize(String rate_imgs_bigsize) {
        this.rate_imgs_bigsize = rate_imgs_bigsize;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }

    public ArrayList<NineGridImageBean> getGridImgs() {
        return gridImgs;
    }

    public void setGridImgs(ArrayList<NineGridImageBean> gridImgs) {
        this.gridImgs = gridImgs;
    }

    /**
     * With the default viewType this returns ProductCommentViewHolder's fully qualified class
     * name; any other value falls through the switch and returns null.
     */
    @Override
    public String getViewType() {
        switch (viewType) {
            case VIEWTYPE_PRODDUCTCOMMENT:
                return ProductCommentViewHolder.class.getName();
        }
        return null;
    }

    public void setViewType(String viewType) {
    }

    /**
     * Changing viewType away from VIEWTYPE_PRODDUCTCOMMENT makes getViewType return null.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
