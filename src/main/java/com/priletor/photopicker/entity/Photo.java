/*
 * Serializable value for one picked file, identified by its MediaStore id, with a path string and
 * a type.
 */
package com.priletor.photopicker.entity;

import java.io.Serializable;

/**
 * One picked media file: its path on the device and whether it is an image or a video.
 */
public class Photo implements Serializable {

    public enum MIMETYPE {
        IMAGE, VIDEO
    }

    private long id;
    private String path;
    /**
     * Starts as IMAGE, and nothing in this class changes it.
     */
    private MIMETYPE type = MIMETYPE.IMAGE;

    public Photo(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public MIMETYPE getType() {
        return type;
    }
}
