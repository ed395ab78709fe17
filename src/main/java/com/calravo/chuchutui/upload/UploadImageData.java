/*
 * Mutable bean of a URL and a size; the long size holds files over 2 GB and is 0 until set.
 */
package com.calravo.chuchutui.upload;

import java.io.Serializable;

/**
 * One uploaded file: its URL on the server and its size in bytes.
 */
public class UploadImageData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private long size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
