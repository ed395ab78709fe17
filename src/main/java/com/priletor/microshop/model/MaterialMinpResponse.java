/*
 * Wraps a single material payload in BaseResponse and narrows what counts as usable data to a
 * successful response with a non-null payload and a non-empty path. The payload implements
 * PageableData but reports one page only: it returns a null next-query map and hasNextPage returns
 * false, so paging callers never request more.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;
import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class MaterialMinpResponse extends BaseResponse<MaterialMinpResponse.MaterialMinpData> {
    private static final long serialVersionUID = 671003054790089641L;

    /**
     * A successful response whose payload has img_url or web_url set but an empty path still
     * reports no data, because only path is checked.
     */
    @Override
    public boolean hasData() {
        return isSuccess() && getData() != null && !StringUtils.isEmpty(getData().getPath());
    }

    public static class MaterialMinpData implements PageableData, Serializable {
        private static final long serialVersionUID = 193197575223205384L;

        private String img_url;
        private String wx_original_id;
        private String web_url;
        private String path;
        private String ad_name;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getWx_original_id() {
            return wx_original_id;
        }

        public void setWx_original_id(String wx_original_id) {
            this.wx_original_id = wx_original_id;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        /**
         * Returns null rather than an empty map, so callers going through PageableData must handle
         * null here.
         */
        @Override
        public Map<String, String> getNext_query() {
            return null;
        }

        @Override
        public boolean hasNextPage() {
            return false;
        }
    }


}
