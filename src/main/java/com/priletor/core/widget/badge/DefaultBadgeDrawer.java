/*
 * Keeps badge geometry in pixels: initAttrs sets a 4 dp radius, onSizeChanged records the owner's
 * width, and the setters convert dp when asked and invalidate the owner so draw() repaints. draw()
 * does nothing until visible is true, then paints the filled dot and, when a stroke width is set,
 * its outline at the same centre.
 */
package com.priletor.core.widget.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A red dot badge at the owner's top-right corner, moved by the offset and outlined by the stroke.
 * The dot shows while it is visible (hidden by default: nothing in the app shows it yet).
 */
public class DefaultBadgeDrawer implements BadgeDrawer, Badge {

    private final View owner;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offsetX;
    private float offsetY;
    private float strokeWidth;
    private float radius;
    /**
     * Only the width is kept because the dot hangs from the top-right corner.
     */
    private int width;
    private boolean visible;

    public DefaultBadgeDrawer(View owner) {
        this.owner = owner;
        fillPaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // No attributes are read here. The radius is set only here, so before this runs the dot
        // has size 0.
        radius = dp(4);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        // A 100 px wide owner with an 8 px radius and offset (4, 2) puts the centre at (88, 10). A
        // positive offsetX moves the dot left, and offsetY moves it down.
        float cx = width - radius - offsetX;
        float cy = radius + offsetY;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (strokeWidth > 0) {
            // The outline is drawn after the fill so it lies on top, centred on the dot's edge.
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }

    @Override
    public Badge setOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        owner.invalidate();
        return this;
    }

    @Override
    public Badge setStroke(int color, float width, boolean isDpValue) {
        strokePaint.setColor(color);
        strokeWidth = isDpValue ? dp(width) : width;
        strokePaint.setStrokeWidth(strokeWidth);
        owner.invalidate();
        return this;
    }

    private float dp(float value) {
        // Uses the owner's display metrics, so 4 dp becomes 12 px at density 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            owner.getResources().getDisplayMetrics());
    }
}
