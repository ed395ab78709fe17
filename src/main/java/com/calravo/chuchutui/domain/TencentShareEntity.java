/*
 * Share content built either from five explicit values or, with the Context constructor, from the
 * app name alone. Every field is fixed after construction except imgUrl, which setImgUrl can
 * replace, for example with a local path once an image has been downloaded.
 */
package com.calravo.chuchutui.domain;

import android.content.Context;

import com.calravo.chuchutui.R;

/**
 * Content of a QQ / QZone share: title, image (url, or a local path once downloaded), target url,
 * summary and type (0 shares the image url, 1 downloads the image first).
 */
public class TencentShareEntity {

    private String title;
    private String imgUrl;
    private String targetUrl;
    private String summary;
    private int type;

    public TencentShareEntity(String title, String imgUrl, String targetUrl, String summary, int type) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.targetUrl = targetUrl;
        this.summary = summary;
        this.type = type;
    }

    /**
     * Default content: the app name.
     */
    public TencentShareEntity(Context context) {
        // Only title and summary are filled here, so imgUrl and targetUrl stay null and type stays
        // 0.
        this.title = context.getString(R.string.app_name);
        this.summary = context.getString(R.string.app_name);
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The only mutator in the class; every other field keeps the value it was constructed with.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }
}
