/*
 * Response type of the splash ad request, with a Serializable body bean. AdPresenter uses hasData
 * to choose between showing the ad and closing at once.
 */
package com.calravo.chuchutui.ad.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/**
 * The splash ad: its image, the page it opens (template + query) and how many seconds it shows.
 */
public class AdvertiseResponse extends BaseResponse<AdvertiseResponse.AdvertiseData> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean hasData() {
        // An ad counts as present only with a non-empty image URL. A body with only a template or
        // a duration counts as no ad, and the screen closes.
        return getData() != null && getData().getImg_url() != null && !getData().getImg_url().isEmpty();
    }

    public static class AdvertiseData implements Serializable {
        private static final long serialVersionUID = 1L;

        private String img_url;
        private String template;
        private String query;
        /**
         * Seconds to show the ad. Zero or a negative value makes AdPresenter use 3.
         */
        private int duration;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
