/*
 * Holds one item of a material list as a serializable adapter row: poster details (nickname,
 * avatar, phone, creation time), image and optional video lists, feedback text with four integer
 * scores, and product, ad and app identifiers. getViewType hands the adapter a class name, by
 * default MaterialItemViewHolder's, so the row is bound by that holder unless setViewType swaps
 * it. promotion_list nests further items of this same type, so one item can carry a tree of child
 * items. Most members are plain field accessors; isVideo and getShareDesc are the only ones that
 * derive a value from other fields.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.microshop.productdetail.fragment.adapter.holder.MaterialItemViewHolder;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MaterialItemBean implements ViewTypeItem, Serializable {
    /**
     * Kept fixed so that data serialized by one build still deserializes in another; changing it
     * makes Java serialization reject older data with InvalidClassException.
     */
    private static final long serialVersionUID = 7175797282003843104L;

    /**
     * Stored as a field rather than computed, so it travels with the object through serialization
     * and stays whatever setViewType last wrote.
     */
    private String               mViewType      = MaterialItemViewHolder.class.getName();

    private String                      nick_name;
    private String                      user_id;
    private String                      user_avatar;
    private String                      phone;
    private long                        created_at;
    private List<String>                images;

    /**
     * Children of this same type, null until set; each child has its own view type and may carry
     * its own promotion_list.
     */
    private List<MaterialItemBean>      promotion_list;
    private int                         promotion_type;

    private String                      feedback;
    private int                         desc_score; // 相符
    private int                         quality_score; // 素质
    private int                         service_score; // 服务
    private int                         express_score; // 快递
    private int                         channel;
    private int                         id;
    private int                         type;
    private int                         status;
    private int                         best;
    private String                      image_head;

    private String                      product_title;
    private String                      product_detail;

    private String                      ad_id;
    private int                         app_id;
    private long                        product_id;
    /**
     * Typed as Object, so the setter accepts any value and readers must check the actual type
     * before casting.
     */
    private Object                      material_id;
    /**
     * Null unless setEmptyText is called; no method in this class reads it.
     */
    private String   emptyText; //需要传入的空view text

    /**
     * Only this flag starts true; the other two default to false, so a fresh item counts as
     * official but neither official-only nor an official info head.
     */
    private boolean                     isOfficial     = true;
    private boolean                     isOnlyOfficialMaterial  =  false;
    private boolean                     isOfficialInfoHead =false;

    /**
     * Package-private, so classes in this package can read and write it directly besides the
     * accessors below; note the setter is named setBanner, not setMaterialBanner.
     */
    MaterialData.MaterialBanner                 mMaterialBanner;

    private List<VideoBean> video;
    public MaterialData.MaterialBanner getMaterialBanner(){return mMaterialBanner;}
    public void setBanner(MaterialData.MaterialBanner materialBanner){this.mMaterialBanner=materialBanner;}

    @Override
    public String getViewType() {
        return mViewType;
    }

    public void setViewType(final String viewType) {
        mViewType = viewType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this item.
     */
    public List<MaterialItemBean> getPromotion_list() {
        return promotion_list;
    }

    public void setPromotion_list(final List<MaterialItemBean> promotion_list) {
        this.promotion_list = promotion_list;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(final int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public boolean isOfficialInfoHead() {
        return isOfficialInfoHead;
    }

    public void setOfficialInfoHead(final boolean officialInfoHead) {
        isOfficialInfoHead = officialInfoHead;
    }

    public boolean isOnlyOfficialMaterial() {
        return isOnlyOfficialMaterial;
    }

    public void setOnlyOfficialMaterial(final boolean onlyOfficialMaterial) {
        isOnlyOfficialMaterial = onlyOfficialMaterial;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(final boolean official) {
        isOfficial = official;
    }


    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(final String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(final String user_id) {
        this.user_id = user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(final String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(final long created_at) {
        this.created_at = created_at;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(final String feedback) {
        this.feedback = feedback;
    }

    public int getDesc_score() {
        return desc_score;
    }

    public void setDesc_score(final int desc_score) {
        this.desc_score = desc_score;
    }

    public int getQuality_score() {
        return quality_score;
    }

    public void setQuality_score(final int quality_score) {
        this.quality_score = quality_score;
    }

    public int getService_score() {
        return service_score;
    }

    public void setService_score(final int service_score) {
        this.service_score = service_score;
    }

    public int getExpress_score() {
        return express_score;
    }

    public void setExpress_score(final int express_score) {
        this.express_score = express_score;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(final int channel) {
        this.channel = channel;
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public int getBest() {
        return best;
    }

    public void setBest(final int best) {
        this.best = best;
    }

    public String getImage_head() {
        return image_head;
    }

    public void setImage_head(final String image_head) {
        this.image_head = image_head;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(final String product_title) {
        this.product_title = product_title;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(final String ad_id) {
        this.ad_id = ad_id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(final int app_id) {
        this.app_id = app_id;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(final long product_id) {
        this.product_id = product_id;
    }

    public Object getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(final Object material_id) {
        this.material_id = material_id;
    }

    /**
     * Returned as stored, without a copy, and null until setImages is called.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(final List<String> images) {
        this.images = images;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    /**
     * Computed on each call from the video list through CollectionUtils.isEmpty, so there is no
     * separate flag to keep in step; after setVideo with a list holding one VideoBean it returns
     * true.
     */
    public boolean isVideo(){
        return !CollectionUtils.isEmpty(getVideo());
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    /**
     * Appends feedback and then product_detail with no separator, skipping each one
     * StringUtils.isEmpty rejects; feedback "Good fit" and product_detail "Cotton" give "Good
     * fitCotton". Because desc starts as "", the result is never null and is "" when both parts
     * are skipped.
     */
    public String getShareDesc(){
        String desc="";
        if(!StringUtils.isEmpty(feedback)){
            desc+=feedback;
        }
        if(!StringUtils.isEmpty(product_detail)){
            desc+=product_detail;
        }
        return desc;

    }

    /**
     * Implements Serializable so that serializing a MaterialItemBean whose video list holds
     * VideoBean objects does not fail with NotSerializableException.
     */
    public static class VideoBean implements Serializable {
        private static final long serialVersionUID = -6621590405980654276L;

        /**
         * Package-private, so same-package code may bypass the accessors.
         */
        String cover_img;
        String video_url;

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
