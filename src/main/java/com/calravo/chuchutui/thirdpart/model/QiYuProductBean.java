/*
 * Plain serializable bean of five strings with getters, setters and no checks; every field is null
 * until set, so readers must handle missing values.
 */
package com.calravo.chuchutui.thirdpart.model;

import java.io.Serializable;

/**
 * The product a page shares into a customer-service chat: its link, title, description, note and
 * picture.
 */
public class QiYuProductBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String desc;
    private String note;
    private String picture;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
