/*
 * Holds a list of activity items and offers two lookups that scan it in list order for the first
 * item whose fullCut or vipHot flag equals exactly 1. Both lookups return null early when
 * CollectionUtils.isEmpty reports the list empty, and also return null when no item matches, so
 * callers must null-check the result.
 */
package com.priletor.microshop.model;

import com.calravo.core.utils.collection.CollectionUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ActivityInfoBean implements Serializable {
    private static final long serialVersionUID = 3848780648907147573L;
    /**
     * Both lookups scan this list front to back, so when several items carry the same flag, the
     * earliest one is returned.
     */
    private List<ActivityInfoItem> activity_info_array;

    public List<ActivityInfoItem> getActivity_info_array() {
        return activity_info_array;
    }

    public void setActivity_info_array(List<ActivityInfoItem> activity_info_array) {
        this.activity_info_array = activity_info_array;
    }

    /**
     * Returns the first item whose fullCut is exactly 1, or null. For fullCut values [0, 2, 1, 1]
     * the third item is returned, because 2 does not count as set.
     */
    public ActivityInfoItem hasFullCut() {
        if (CollectionUtils.isEmpty((Collection<?>) activity_info_array)) {
            return null;
        }
        for (ActivityInfoItem item : activity_info_array) {
            if (1 == item.getFullCut()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Works the same way as hasFullCut but tests vipHot instead. The two checks are independent,
     * so one item can be returned by both lookups.
     */
    public ActivityInfoItem hasVipHot() {
        if (CollectionUtils.isEmpty((Collection<?>) activity_info_array)) {
            return null;
        }
        for (ActivityInfoItem item : activity_info_array) {
            if (1 == item.getVipHot()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Data for one activity. The enclosing bean reads only fullCut and vipHot from it, and matches
     * each against the value 1.
     */
    public static class ActivityInfoItem implements Serializable {

        private static final long serialVersionUID = -8948410045709425792L;
        private String title;
        private int fullCut;
        private String template;
        private String query;
        private int vipHot;
        private int is_ads_ad;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFullCut() {
            return fullCut;
        }

        public void setFullCut(int fullCut) {
            this.fullCut = fullCut;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public int getVipHot() {
            return vipHot;
        }

        public void setVipHot(int vipHot) {
            this.vipHot = vipHot;
        }

        public int getIs_ads_ad() {
            return is_ads_ad;
        }

        public void setIs_ads_ad(int is_ads_ad) {
            this.is_ads_ad = is_ads_ad;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
