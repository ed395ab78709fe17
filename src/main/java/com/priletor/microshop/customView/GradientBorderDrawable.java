/*
 * A rectangle GradientDrawable with a fill, a stroke and a 1000 corner radius. The radius is far
 * above a badge's height, so the ends come out fully rounded.
 */
package com.priletor.microshop.customView;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded badge background: filled with one colour, outlined with another.
 */
public class GradientBorderDrawable extends GradientDrawable {

    public GradientBorderDrawable(int outlineColor, int fillColor, int outlineWidth) {
        setShape(RECTANGLE);
        setColor(fillColor);
        setStroke(outlineWidth, outlineColor);
        setCornerRadius(1000f);
    }
}
