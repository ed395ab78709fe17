/*
 * Serializable description of one tab, made of an int type, a title and a web URL.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ProductTabItemBean implements Serializable {
    private int type;
    private String tabName;
    private String webUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * This equals 1, while an unset type reads as 0, so a new item never matches this constant.
     */
    public static final int TYPE_OF_WEB = 1;
}
