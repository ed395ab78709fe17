/*
 * Serializable so it can travel inside a FileEditBean; fastjson fills the figure field from the
 * server JSON by name.
 */
package com.priletor.imgroupchat.fileedit.model;

import java.io.Serializable;

/**
 * Extra data of an uploaded file: the cover picture of a video.
 */
public class ExtBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String figure;

    public String getFigure() {
        return figure;
    }
}
