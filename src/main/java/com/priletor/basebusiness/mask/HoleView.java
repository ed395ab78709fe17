/*
 * Paints its background over the whole screen except one rectangle, leaving a see-through hole.
 * setHoleRect stores the rectangle, and draw clips it out with a difference clip before drawing
 * the background. If either the background or the rectangle is missing, normal view drawing is
 * used. The rectangle is in this view's canvas coordinates.
 */
package com.priletor.basebusiness.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.calravo.core.utils.screen.ScreenUtils;

public class HoleView extends View {

    private Rect holeRect;
    public HoleView(Context context) {
        super(context);
        initLayer();
    }

    public HoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayer();
    }

    // Clipping with Region.Op.DIFFERENCE needs software rendering
    private void initLayer() {
        // Layer types exist only from API 11, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setHoleRect(Rect holeRect) {
        // Only stores the reference and does not invalidate, so the caller must trigger a redraw
        // for a new hole to show.
        this.holeRect = holeRect;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getBackground();
        if (drawable != null) {
            // Bounds span the full screen, not this view's size, so the mask covers the screen
            // when the view is laid out over it.
            drawable.setBounds(0, 0, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        }
        if (drawable == null || holeRect == null) {
            // In the hole branch super.draw is skipped, so only the background is painted there
            // and onDraw output is not.
            super.draw(canvas);
        } else {
            // Restoring in finally keeps the difference clip from leaking into later drawing on
            // the same canvas, even if the drawable throws.
            canvas.save();
            try {
                canvas.clipRect(holeRect, Region.Op.DIFFERENCE);
                drawable.draw(canvas);
            } finally {
                canvas.restore();
            }
        }
    }
}
