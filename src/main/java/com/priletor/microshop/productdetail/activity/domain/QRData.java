/*
 * Holds the result of a share-image request: a share image string and a nested level block with a
 * status number and a pay URL. It meets the pageable contract as a single page, with no next query
 * and no further page. It is Serializable, with fixed serialVersionUID values on both classes.
 */
package com.priletor.microshop.productdetail.activity.domain;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class QRData implements PageableData,Serializable{


    private static final long serialVersionUID = -7287275933029107501L;

    private String shareImg;
    private LevelInfoBean level_info;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    /**
     * Returns null because this data never pages, so callers get no follow-up query to send.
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
     * Nested serializable block; level_status is a plain int, so it stays 0 until set.
     */
    public static class LevelInfoBean implements Serializable{


        private static final long serialVersionUID = -7120541034350855310L;

        private int level_status;
        private String pay_url;

        public int getLevel_status() {
            return level_status;
        }

        public void setLevel_status(int level_status) {
            this.level_status = level_status;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }
}
