/*
 * Scroll view whose measured height is capped at a limit given in dp; with no limit set it
 * measures like a plain scroll view.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.calravo.chuchutui.utils.DensityUtils;

/**
 * 最大高度可设置的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * Limit in pixels; -1 means no cap.
     */
    int maxHeight = -1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int heightDP) {
        this.maxHeight = DensityUtils.dpToPx(heightDP);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.maxHeight == -1) {
            return;
        }
        int h = getMeasuredHeight();
        // Example: content measuring 900 px with a 600 px cap is reported as 600, and the width is
        // taken straight from the spec size.
        if (h >= maxHeight) {
            h = maxHeight;
        }
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, h);
    }
}
