/*
 * Response envelope whose payload carries two notice strings, two shop ids, a VIP flag, a list of
 * button strings and an official service string. hasData treats any non-null payload as data, with
 * no check of its fields. The payload implements PageableData with constant answers, so it never
 * offers a next page.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ButtonStyleResponse extends BaseResponse<ButtonStyleResponse.ButtonStyleResponseData> {
    /**
     * Fixed serialization version, so serialized instances stay readable while the class keeps a
     * compatible shape.
     */
    private static final long serialVersionUID = -5075835257791079929L;

    /**
     * Only the presence of the payload counts; a payload whose fields are all null still returns
     * true.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Every field has a getter and setter that store and return it exactly as given, with no
     * copying or checks. In particular, button keeps the caller's list reference, so later changes
     * to that list show through here.
     */
    public static class ButtonStyleResponseData implements PageableData, Serializable{

        private static final long serialVersionUID = 8990005988593838966L;

        private String notice_ordinary;
        private String notice_vip;
        private String ordinary_shop_id;
        private String vip_shop_id;
        private boolean vip_status;
        private List<String> button;
        private String official_service;

        public String getNotice_ordinary() {
            return notice_ordinary;
        }

        public void setNotice_ordinary(String notice_ordinary) {
            this.notice_ordinary = notice_ordinary;
        }

        public String getNotice_vip() {
            return notice_vip;
        }

        public void setNotice_vip(String notice_vip) {
            this.notice_vip = notice_vip;
        }

        public String getOrdinary_shop_id() {
            return ordinary_shop_id;
        }

        public void setOrdinary_shop_id(String ordinary_shop_id) {
            this.ordinary_shop_id = ordinary_shop_id;
        }

        public String getVip_shop_id() {
            return vip_shop_id;
        }

        public void setVip_shop_id(String vip_shop_id) {
            this.vip_shop_id = vip_shop_id;
        }

        public boolean isVip_status() {
            return vip_status;
        }

        public void setVip_status(boolean vip_status) {
            this.vip_status = vip_status;
        }

        public List<String> getButton() {
            return button;
        }

        public void setButton(List<String> button) {
            this.button = button;
        }

        public String getOfficial_service() {
            return official_service;
        }

        public void setOfficial_service(String official_service) {
            this.official_service = official_service;
        }

        @Override
        public String toString() {
            return "MessageCenterResponseData{" +
                    "notice_ordinary='" + notice_ordinary + '\'' +
                    ", notice_vip='" + notice_vip + '\'' +
                    ", ordinary_shop_id='" + ordinary_shop_id + '\'' +
                    ", vip_shop_id='" + vip_shop_id + '\'' +
                    ", vip_status=" + vip_status +
                    ", button=" + button +
                    ", official_service='" + official_service + '\'' +
                    '}';
        }

        /**
         * PageableData hooks answered with constants: no next-page query (null) and no next page
         * (false), whatever the fields hold.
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
