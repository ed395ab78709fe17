/*
 * Header view for the pull-to-refresh layout that receives every refresh callback but reacts to
 * none, so it behaves as a plain RelativeLayout whose look comes only from its children or
 * attributes.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class ImageHeaderView extends RelativeLayout implements PtrUIHandler {

    public ImageHeaderView(Context context) {
        super(context);
    }

    public ImageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each callback below is empty, so state changes of the refresh layout have no effect on this
     * view.
     */
    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
