/*
 * Paints the view's background drawable, stretched to the screen size, everywhere except a
 * rectangle supplied through setHoleRect. Without a hole rectangle or a background it draws like a
 * plain View.
 */
package com.priletor.basebusiness.view.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.calravo.core.utils.ui.DisplayUtil;

/**
 * 带洞的背景view
 */
public class HoleView extends View {
    private Rect holeRect;

    public HoleView(Context context) {
        super(context);
        updateLayerType();
    }

    public HoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateLayerType();
    }

    /**
     * On API 11 and above this view renders through a software layer, and draw relies on a
     * DIFFERENCE clip to leave the hole unpainted.
     */
    private void updateLayerType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The Rect is kept by reference and read on each draw. No redraw is requested here, so the
     * change shows on the next draw.
     */
    public void setHoleRect(Rect rect) {
        holeRect = rect;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable bgDraw = getBackground();
        if (bgDraw != null) {
            // The bounds come from the screen width and height, not from the view's own size.
            bgDraw.setBounds(0, 0, DisplayUtil.getScreenWidth(getContext()), DisplayUtil.getScreenHeight(getContext()));
        }
        if (bgDraw != null && holeRect != null) {
            // Restoring in finally keeps the hole clip from leaking into later drawing on the same
            // canvas. On this path only the background is painted; nothing else that View.draw
            // would draw runs.
            canvas.save();
            try {
                canvas.clipRect(holeRect, Region.Op.DIFFERENCE);
                bgDraw.draw(canvas);
            } finally {
                canvas.restore();
            }
        } else {
            super.draw(canvas);
        }
    }
}
