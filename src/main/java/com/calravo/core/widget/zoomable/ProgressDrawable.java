/*
 * Draws a circular loading indicator centered in its bounds, driven by the drawable level.
 * onLevelChange only invalidates, so every level update leads to draw, which reads getLevel and
 * sweeps an arc in proportion to it over a full background ring. Both paints are configured once
 * in the constructor, and alpha and color filter changes always go to both.
 */
package com.calravo.core.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 图片加载进度: Fresco 以 level (0..10000) 传入进度, 画成中间的一圈圆弧.
 */
public class ProgressDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final RectF arcBounds = new RectF();

    public ProgressDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels: on a density-2 screen the radius is 36 px
        // and both strokes are 6 px.
        radius = 18 * density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(3 * density);
        backgroundPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.WHITE);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        // 加载完成后不再显示
        if (level <= 0 || level >= MAX_LEVEL) {
            // Level 0 and level 10000 both draw nothing, so an idle drawable and a finished one
            // are equally invisible.
            return;
        }
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(arcBounds, backgroundPaint);
        // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise. Level 2500
        // gives 360 * 2500 / 10000 = 90 degrees, a quarter circle.
        canvas.drawArc(arcBounds, -90, 360f * level / MAX_LEVEL, false, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
