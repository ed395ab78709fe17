/*
 * A header view for the pull-to-refresh frame. Each constructor inflates a layout into the view
 * and binds its image view. The PtrUIHandler callbacks then drive that image's frame animation: it
 * starts when a pull is prepared and stops on reset or completion, while the begin and position
 * callbacks do nothing.
 */
package com.calravo.chuchutui.base.pullrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.chuchutui.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义头view
 */

public class PullRefreshHeaderView extends RelativeLayout implements PtrUIHandler {
    @BindView(R.id.header_animation_view)
    AppCompatImageView mHeaderAnimationView;
    /**
     * Filled in from the image's drawable on first use by getHeaderAnimation, then reused.
     */
    AnimationDrawable headerAnimation;

    public PullRefreshHeaderView(Context context) {
        super(context);
        init();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, otherwise the required
     * lookup of header_animation_view finds no child.
     */
    private void init() {
        inflate(getContext(), R.layout.pull_refresh_header_view, this);
        ButterKnife.bind(this);
    }

    /**
     * 取头部图片的帧动画
     */
    public AnimationDrawable getHeaderAnimation() {
        // The layout's image drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        if (headerAnimation == null) {
            headerAnimation = (AnimationDrawable) mHeaderAnimationView.getDrawable();
        }
        return headerAnimation;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset and completion both stop the animation; the isRunning check lets whichever
        // callback comes second find it already stopped and do nothing.
        if (getHeaderAnimation().isRunning()) {
            getHeaderAnimation().stop();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starts the frame animation as soon as a pull is prepared, so it runs during the drag and
        // through the refresh until completion or reset.
        getHeaderAnimation().start();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (getHeaderAnimation().isRunning()) {
            getHeaderAnimation().stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
