/*
 * A RecyclerView whose measured height never exceeds two thirds of the screen height, so a long
 * list scrolls inside that bound instead of growing the view. The cap is computed once in each
 * constructor, and onMeasure rewrites the height spec with it before the normal RecyclerView
 * measuring.
 */
package com.priletor.photopicker.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.calravo.core.utils.screen.ScreenUtils;

/**
 * 高度最多为屏幕高度三分之二的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        // Divides before multiplying, using integer division. For example, a 1920-pixel height
        // gives 1920/3*2 = 1280, and 1000 gives 333*2 = 666.
        this.maxHeight = ScreenUtils.getScreenSize(getContext())[1] / 3 * 2;
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.maxHeight = ScreenUtils.getScreenSize(getContext())[1] / 3 * 2;
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.maxHeight = ScreenUtils.getScreenSize(getContext())[1] / 3 * 2;
    }

    /**
     * EXACTLY and AT_MOST get the size clamped to maxHeight and keep their mode, so an EXACTLY
     * spec larger than the cap measures at the cap; UNSPECIFIED becomes AT_MOST maxHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int newHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int newHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (newHeightMode == View.MeasureSpec.EXACTLY) {
            newHeightSize = newHeightSize <= maxHeight ? newHeightSize : maxHeight;
        }

        if (newHeightMode == View.MeasureSpec.UNSPECIFIED) {
            newHeightSize = maxHeight;
            newHeightMode = View.MeasureSpec.AT_MOST;
        }

        if (newHeightMode == View.MeasureSpec.AT_MOST) {
            newHeightSize = newHeightSize <= maxHeight ? newHeightSize : maxHeight;
        }

        // The width spec is passed through unchanged, and only the rebuilt height spec reaches
        // RecyclerView.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(newHeightSize, newHeightMode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
