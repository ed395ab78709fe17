package com.priletor.core.widget.badge;

/**
 * A badge drawn over a view's corner.
 */
public interface Badge {

    /**
     * Moves the badge from the view's top-right corner (dp values when isDpValue).
     */
    Badge setOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Outlines the badge.
     */
    Badge setStroke(int color, float width, boolean isDpValue);
}
