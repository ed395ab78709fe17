/*
 * Response whose payload is a serializable CCKLData of three strings: template, query and
 * activity_id.
 */
package com.calravo.chuchutui.kouling.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/**
 * Answer to a jump code (口令): the page it opens (template + query) and the activity it belongs to.
 */
public class CCKLResponse extends BaseResponse<CCKLResponse.CCKLData> {
    private static final long serialVersionUID = 1L;

    /**
     * Only a null payload counts as missing, so a CCKLData with all fields null still passes.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer response.
     */
    public static class CCKLData implements Serializable {
        private static final long serialVersionUID = 1L;

        private String template;
        private String query;
        private String activity_id;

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

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }
}
