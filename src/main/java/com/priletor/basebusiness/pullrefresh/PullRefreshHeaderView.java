/*
 * Header for the pull-to-refresh layout that inflates a layout holding one image and drives that
 * image's frame animation from refresh callbacks. The animation starts when a refresh begins and
 * stops on completion or reset. The animation object is fetched lazily from the image view and
 * cached in a field.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullRefreshHeaderView extends RelativeLayout implements PtrUIHandler {

    AppCompatImageView animationView;
    AnimationDrawable animation;

    public PullRefreshHeaderView(Context context) {
        super(context);
        // Every constructor ends with initView, so animationView is set before any callback can
        // run.
        initView();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout here and returns this view, so
        // the lookup searches the inflated children.
        View inflaterView = RelativeLayout.inflate(getContext(), R.layout.pull_refresh_header_view, this);
        animationView = (AppCompatImageView) inflaterView.findViewById(R.id.header_animation_view);
    }


    public AnimationDrawable getHeaderAnimation() {
        if (animation == null) {
            // The image's drawable must be an AnimationDrawable or the cast fails; it is read once
            // and reused after that.
            animation = (AnimationDrawable) animationView.getDrawable();
        }
        return animation;
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Stopping only while running makes a reset that follows completion do nothing.
        if (getHeaderAnimation().isRunning()) {
            getHeaderAnimation().stop();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        getHeaderAnimation().start();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        if (getHeaderAnimation().isRunning()) {
            getHeaderAnimation().stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

}
