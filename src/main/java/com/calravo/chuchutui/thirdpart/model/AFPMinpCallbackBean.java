/*
 * Mutable bean of two strings with plain getters and setters; both are null until set.
 */
package com.calravo.chuchutui.thirdpart.model;

import java.io.Serializable;

/**
 * Query of an AFP ad mini program callback: the page to open and the ad's track id.
 */
public class AFPMinpCallbackBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String afpurl;
    private String trackId;

    public String getAfpurl() {
        return afpurl;
    }

    public void setAfpurl(String afpurl) {
        this.afpurl = afpurl;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
