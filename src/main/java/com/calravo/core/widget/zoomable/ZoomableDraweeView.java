/*
 * Adds pinch zoom, double-tap zoom and panning to a SimpleDraweeView by keeping a scale and a
 * translation and applying them as a canvas matrix before the normal drawing. onTouchEvent feeds
 * every event to a ScaleGestureDetector and a GestureDetector. Their callbacks change the state
 * through zoomTo or the scroll handler, and both paths clamp the translation with limitTranslation
 * and then invalidate. The scale stays between MIN_SCALE and MAX_SCALE, and after each gesture the
 * scaled content still covers the whole view.
 */
package com.calravo.core.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放的图片: 双指缩放 (1 至 3 倍), 双击在 1 倍与 2 倍间切换, 放大后可拖动; 单击作为 click 交给点击监听.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix transform = new Matrix();
    private float scale = MIN_SCALE;
    /**
     * These are offsets in view pixels, applied after scaling. Each stays between the view size
     * minus the scaled size and 0.
     */
    private float translateX;
    private float translateY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from every constructor, so both detectors exist before any touch event arrives.
     */
    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector reports the change since its previous event, so the factor is
                // multiplied onto the current scale rather than taken as an absolute value.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1. At 1 the view jumps to 2 around the tapped
                // point.
                zoomTo(scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the drag is left unconsumed. At that scale limitTranslation pins both
                // offsets to 0, so there is nothing to pan.
                if (scale <= MIN_SCALE) {
                    return false;
                }
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the content along with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                limitTranslation();
                invalidate();
                return true;
            }
        });
    }

    /**
     * 以 (focusX, focusY) 为中心缩放到 newScale
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        // Keeps the content point under the focus fixed. With translateX 0, focus 100 and a zoom
        // from 1 to 2, translateX becomes 100 - 100 * 2 = -100, and content x 100 is drawn at 2 *
        // 100 - 100 = 100, where it was before.
        translateX = focusX - (focusX - translateX) * factor;
        translateY = focusY - (focusY - translateY) * factor;
        scale = newScale;
        limitTranslation();
        invalidate();
    }

    /**
     * 内容不离开视图边界
     */
    private void limitTranslation() {
        // At scale 2 on a 500 px wide view, minX is -500. translateX may then range from -500 to
        // 0, and the 1000 px content never leaves a gap at either edge.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        translateX = Math.max(minX, Math.min(0, translateX));
        translateY = Math.max(minY, Math.min(0, translateY));
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时不让父容器 (如 ViewPager) 抢走拖动
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE);
        }
        // Always consuming the event keeps the whole gesture flowing to the detectors.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        transform.setScale(scale, scale);
        // The translation is applied after the scale, so it is measured in view pixels rather than
        // scaled content pixels.
        transform.postTranslate(translateX, translateY);
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
