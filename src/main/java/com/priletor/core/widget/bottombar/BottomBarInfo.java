/*
 * Mutable holder of a tab's look that BottomBarItemView reads once in its constructor; setting new
 * values afterwards does not restyle an existing tab.
 */
package com.priletor.core.widget.bottombar;

import android.graphics.drawable.Drawable;

/**
 * One tab of the bottom bar: its text, text size (sp), colours and icons per state, and the space
 * between icon and text (dp).
 */
public class BottomBarInfo {

    private String text;
    /**
     * BottomBarItemView reads this in sp, and it stays 0 unless set.
     */
    private int textSize;
    /**
     * A dp amount that BottomBarItemView converts to pixels.
     */
    private int imageTextSpace;
    /**
     * Colour ints, not resource ids, because they go straight into a ColorStateList.
     */
    private int textColorSelected;
    private int textColorNormal;
    /**
     * Either icon may be left null, and the tab then has no drawable for that state.
     */
    private Drawable iconSelected;
    private Drawable iconNormal;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getImageTextSpace() {
        return imageTextSpace;
    }

    public void setImageTextSpace(int imageTextSpace) {
        this.imageTextSpace = imageTextSpace;
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public int getTextColorNormal() {
        return textColorNormal;
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
    }

    public Drawable getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(Drawable iconSelected) {
        this.iconSelected = iconSelected;
    }

    public Drawable getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(Drawable iconNormal) {
        this.iconNormal = iconNormal;
    }
}
