/*
 * Describes a service-info block: one header item plus a list of service entries, each with a
 * description, icon, image size, scale, detail text, jump url and view-all value. Image width and
 * height are stored as strings, so callers parse them before any layout math. The two nested beans
 * treat an unset image scale differently: a service entry reports 1, while the header item returns
 * its raw value, so 0 comes back as 0.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

public class ServiceInfoNewBean implements Serializable {

    private static final long serialVersionUID = 1425100086189434011L;
    private ItemBean item;
    /**
     * May be null when never set; the getter hands back this same list object, so changes made
     * through it affect this bean.
     */
    private List<ServiceListBean> service_list;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }


    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    public static class ServiceListBean implements Serializable {
        private static final long serialVersionUID = 5149484917174612690L;

        private String desc;
        private String icon;
        /**
         * The names differ in form, imgHeight and imageWidth, and the getters and setters follow
         * them exactly.
         */
        private String imgHeight;
        private String imageWidth;
        private float imgScale;
        private String desc_detail;
        private String jump_url;
        private String view_all;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getView_all() {
            return view_all;
        }

        public void setView_all(String view_all) {
            this.view_all = view_all;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
        }

        // an unset scale (0) falls back to 1
        public float getImgScale() {
            // Comparing to 0 also catches -0.0f; every other value passes through unchanged, e.g.
            // 0 gives 1, 0.75 gives 0.75 and a negative scale stays negative.
            if (imgScale == 0) {
                return 1;
            }
            return imgScale;
        }

        public void setImgScale(float imgScale) {
            this.imgScale = imgScale;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc_detail() {
            return desc_detail;
        }

        public void setDesc_detail(String desc_detail) {
            this.desc_detail = desc_detail;
        }

    }


    public static class ItemBean implements Serializable {
        private static final long serialVersionUID = 350563571901027289L;

        private String icon;
        private String imgHeight;
        private String imageWidth;
        private float imgScale;
        /**
         * template and query are held as plain strings; nothing in this class parses or checks
         * them.
         */
        private String template;
        private String query;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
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

        /**
         * Unlike ServiceListBean.getImgScale there is no fallback here, so an unset scale returns
         * 0 and callers multiplying or dividing by it must handle that.
         */
        public float getImgScale() {
            return imgScale;
        }

        public void setImgScale(float imgScale) {
            this.imgScale = imgScale;
        }

    }
}
