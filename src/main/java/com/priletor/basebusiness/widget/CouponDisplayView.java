/*
 * Draws a vertical column of filled circles centred on the left edge, so half of each circle shows
 * as a notch. onSizeChanged derives the circle count and a centring offset from the height, and
 * onDraw places the circles one diameter plus gap apart.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.priletor.basebusiness.R;

public class CouponDisplayView extends LinearLayout {

    private int circleCount;
    private float gap;
    private float radius;
    private float offset;

    private Paint paint;

    public CouponDisplayView(Context context) {
        super(context);

        readAttributes(null);
        initPaint();
    }

    public CouponDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
        initPaint();
    }

    public void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CouponDisplayView);
        // When the attributes are absent, the defaults 8 and 10 are raw pixels.
        gap = typedArray.getDimensionPixelSize(R.styleable.CouponDisplayView_gap, 8);
        radius = typedArray.getDimensionPixelSize(R.styleable.CouponDisplayView_radius, 10);

        typedArray.recycle();
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (offset == 0) {
            // offset is the height left over after whole circles; half of it goes above the first
            // circle. It is computed only while offset is 0, so a later resize keeps the first
            // nonzero value.
            offset = (int) (h - gap) % (radius * 2 + gap);
        }

        // Example: h 200, gap 8 and radius 10 give a pitch of 28, count 192/28 = 6 and offset 24.
        // The centres run from 8+10+12 = 30 to 170, leaving 20 px below the last circle, which
        // equals the gap plus half the offset.
        circleCount = (int) ((h - gap) / (radius * 2 + gap));
    }

    public CouponDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i = 0; i < circleCount; i++){
            canvas.drawCircle(0, gap+radius + offset/2 + (gap + 2*radius)* i, radius, paint);
        }
    }

}
