/*
 * Lets a view hand badge drawing to a separate object by forwarding its attribute setup,
 * onSizeChanged and draw calls.
 */
package com.priletor.core.widget.badge;

import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Draws a badge for the view that owns it; the view forwards its attributes, size changes and draws.
 */
public interface BadgeDrawer {

    void initAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void draw(Canvas canvas);
}
