/*
 * Settings for one menu button, read each time a row is bound. Background is a resource id,
 * applied only when non-zero. Width is in pixels and title size in sp, each used only when above
 * zero; otherwise the button wraps its text or keeps the default size. Title color is a color
 * value, not a resource id.
 */
package com.calravo.imlib.ui.swipemenu;

import android.content.Context;

/**
 * One button of a row's swipe menu.
 */
public class SwipeMenuItem {
    private final Context context;
    private int background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int colorResId) {
        this.background = colorResId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
