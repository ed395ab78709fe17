/*
 * Serializable holder for a single image URL string, read and written through its getter and
 * setter.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class NineGridImageBean implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
