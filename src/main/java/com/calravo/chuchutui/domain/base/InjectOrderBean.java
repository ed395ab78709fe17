/*
 * Serializable bean of four strings: page type, jump URL, image URL and text. It only stores and
 * returns them; nothing here checks that pageType holds one of the expected values.
 */
package com.calravo.chuchutui.domain.base;

import java.io.Serializable;

/**
 * Data a page injects for the native order entry (JsBridge.injectData): the page type
 * (ALL_ORDER / COMMUNIYT_ME), the url to open, and the top bar image or text.
 */
public class InjectOrderBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String pageType;
    private String jumpUrl;
    private String imgUrl;
    private String text;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
