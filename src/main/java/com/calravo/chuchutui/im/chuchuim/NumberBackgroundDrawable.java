/*
 * GradientDrawable set up once in its constructor as a rectangle with a fill colour, a stroke and
 * a very large corner radius.
 */
package com.calravo.chuchutui.im.chuchuim;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded (pill-shaped) background of a number badge: fill colour with a stroke of the given width
 * in px.
 */
public class NumberBackgroundDrawable extends GradientDrawable {

    public NumberBackgroundDrawable(int fillColor, int strokeColor, float strokeWidth) {
        setShape(RECTANGLE);
        setColor(fillColor);
        // The stroke width is rounded up to whole px. For example, 1.5f becomes 2 and 0f stays 0.
        setStroke((int) Math.ceil(strokeWidth), strokeColor);
        // A radius far larger than half the badge height makes both ends fully round at any normal
        // badge size.
        setCornerRadius(1000f);
    }
}
