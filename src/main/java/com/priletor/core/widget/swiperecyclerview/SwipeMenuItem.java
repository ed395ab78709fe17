/*
 * Builder-style holder of one menu button's look, with every setter returning the item for
 * chaining. The adapter reads the values through package-private getters when it builds the
 * button. Unset fields stay 0: no background, the default text size, and a width and height of
 * 0px, so width and height must be set for the button to take any space.
 */
package com.priletor.core.widget.swiperecyclerview;

import android.content.Context;

/**
 * One button of a swipe menu: background, text and size (height -1 = as tall as the row).
 */
public class SwipeMenuItem {

    /**
     * Used to create the button view and to load its background drawable.
     */
    private final Context context;
    private int background;
    private String text;
    private int textSize;
    private int textColor;
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int drawableRes) {
        this.background = drawableRes;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int px) {
        this.width = px;
        return this;
    }

    public SwipeMenuItem setHeight(int px) {
        this.height = px;
        return this;
    }

    Context getContext() {
        return context;
    }

    int getBackground() {
        return background;
    }

    String getText() {
        return text;
    }

    int getTextSize() {
        return textSize;
    }

    int getTextColor() {
        return textColor;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
