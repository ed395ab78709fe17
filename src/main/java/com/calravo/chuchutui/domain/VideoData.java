/*
 * Bean holding a video URL and title, with plain getters and setters and no checks on either
 * value.
 */
package com.calravo.chuchutui.domain;

/**
 * A video a page asks to play (JsBridge.videoPlay).
 */
public class VideoData {

    private String videoUrl;
    private String videoTitle;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
