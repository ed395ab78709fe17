/*
 * Mutable bean of four string fields. Values are stored exactly as given, with no parsing or unit
 * conversion, so whoever fills it must already have turned the px sizes into strings.
 */
package com.calravo.chuchutui.domain;

/**
 * Size of a native component and of the screen, in px, as strings for the page
 * (JsBridge.getComponentInfoBykey).
 */
public class ViewInfoBean {

    private String width;
    private String height;
    private String screenWidth;
    private String screenHeight;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }
}
