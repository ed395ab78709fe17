/*
 * Holds an invite payload: a QR code URL, a list of invite image URLs and a list of placard items,
 * each with a URL and a text. Every class here is Serializable, so the data can travel in an
 * Intent or Bundle. Paging always reports one page with no follow-up query. hasData() needs only a
 * non-null data object.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ProductInviteResponse extends BaseResponse<ProductInviteResponse.ProductInviteData> {

    private static final long serialVersionUID = -794120202563937905L;

    public static class ProductInviteData implements PageableData, Serializable {

        private static final long serialVersionUID = -1930395762820844447L;
        String qr_url;
        ArrayList<String> invite_img;
        ArrayList<PlacardItem> list;

        public String getQr_url() {
            return qr_url;
        }

        public void setQr_url(String qr_url) {
            this.qr_url = qr_url;
        }

        public ArrayList<String> getInvite_img() {
            return invite_img;
        }

        public void setInvite_img(ArrayList<String> invite_img) {
            this.invite_img = invite_img;
        }

        public ArrayList<PlacardItem> getList() {
            return list;
        }

        public void setList(ArrayList<PlacardItem> list) {
            this.list = list;
        }

        /**
         * Always false, so any paging logic treats this payload as a single, final page.
         */
        @Override
        public boolean hasNextPage() {
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            return null;
        }
    }

    public static class PlacardItem implements Serializable {

        private static final long serialVersionUID = 8704853999750330797L;
        String placard_url;
        String placard_content;

        public String getPlacard_url() {
            return placard_url;
        }

        public void setPlacard_url(String placard_url) {
            this.placard_url = placard_url;
        }

        public String getPlacard_content() {
            return placard_content;
        }

        public void setPlacard_content(String placard_content) {
            this.placard_content = placard_content;
        }
    }

    /**
     * True as soon as the data object exists, even if its lists are null or empty, so callers
     * still need to check the lists.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }

}
