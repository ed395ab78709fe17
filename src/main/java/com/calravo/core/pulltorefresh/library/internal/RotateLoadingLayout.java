/*
 * Concrete header that rotates the arrow through an image matrix while pulling in upstairs mode,
 * and otherwise shrinks a slot progress bar as the pull scale grows. The base constructor calls
 * onDrawableChanged and onReset before this constructor's assignments run, so those two paths use
 * only the pivot fields and views set up by the base class. On entering the pulling state,
 * onStateChanged shifts the slot view's top margin once and then starts and advances the slots.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calravo.core.R;
import com.calravo.core.pulltorefresh.library.PullToRefreshBase;
import com.calravo.core.pulltorefresh.library.slot.SlotView;

/**
 * 可以旋转的箭头图片
 */
public class RotateLoadingLayout extends LoadingLayout {

    private final Matrix rotateMatrix;
    private final Animation rotateAnimation;

    /**
     * 在拉动过程中是否允许自动旋转
     */
    private final boolean rotateWhilePulling;
    /**
     * 是否已经开始动画
     */
    boolean animationStarted = false;
    private float pivotX;
    private float pivotY;
    private boolean slotLayoutApplied = false;

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context, mode, orientation, attrs);
        // When true, onPull uses the gentler formula that begins rotating at once; the default is
        // true when the attribute is absent.
        rotateWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        rotateMatrix = new Matrix();

        // MATRIX scale type is required for setImageMatrix rotations to have any visible effect.
        arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
        arrowImage.setImageMatrix(rotateMatrix);

        // Two full turns around the image center per 1200 ms cycle, repeating indefinitely at
        // linear speed.
        rotateAnimation = new RotateAnimation(0.0f, 720.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setInterpolator(linearInterpolator);
        // 旋转时间
        rotateAnimation.setDuration(1200L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onDrawableChanged(Drawable imageDrawable) {
        if (null != imageDrawable) {
            updateRotationPivot(imageDrawable);
        }
    }

    private void updateRotationPivot(Drawable drawable) {
        // The pivot is the drawable's center, rounded; an intrinsic width of 49 gives 24.5, which
        // rounds to 25.
        pivotX = Math.round(drawable.getIntrinsicWidth() / 2f);
        pivotY = Math.round(drawable.getIntrinsicHeight() / 2f);
    }

    @Override
    protected void onPull(float scale, boolean isUpstairs) {
        // Recomputed on every pull so the pivot follows the arrow's current drawable.
        if (arrowImage != null && arrowImage.getDrawable() != null) {
            updateRotationPivot(arrowImage.getDrawable());
        }

        if (isUpstairs) {
            float angle;
            // With rotation while pulling, scale 1.5 gives 135 degrees and anything from 2 upward
            // gives 180. Otherwise nothing happens below scale 0.5, 0.75 gives 90 and 1 gives 180.
            if (rotateWhilePulling) {
                angle = Math.min(180f, scale * 90f);
            } else {
                angle = Math.max(0f, Math.min(180f, scale * 360f - 180f));
            }
            rotateMatrix.setRotate(angle, pivotX, pivotY);
            arrowImage.setImageMatrix(rotateMatrix);
        } else if (0f != scale) {
            updateProgressBarHeight(scale);
        }
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        // doScroll shows the inner layout with fixed refreshing text; otherwise scale 0 restores
        // the progress bar to its full dimension height.
        if (doScroll) {
            super.setStateText(doScroll, "正在刷新");
        } else {
            updateProgressBarHeight(0);
        }

    }

    @Override
    protected void onReset(boolean doScrollUp) {
        // doScrollUp stops the arrow animation and clears its rotation; otherwise only the slots
        // are reset.
        if (doScrollUp) {
            arrowImage.clearAnimation();
            resetRotation();
        } else {
            slotView.resetSlots();
        }
    }

    private void resetRotation() {
        if (rotateMatrix != null) {
            rotateMatrix.reset();
            arrowImage.setImageMatrix(rotateMatrix);
        }
    }

    @Override
    protected void onStateChanged(boolean isUp) {
        // Layout adjustment and slot start run on every pulling-state change, regardless of isUp.
        setSlotViewLayout(slotView);
        slotView.startSlots();
        slotView.advanceSlots();
        slotView.advanceSlots();
        animationStarted = true;
    }

    @Override
    protected void onReleaseToRefresh(boolean doScroll) {
        if (doScroll) {
            upstairsHintText.setText("释放刷新");
        } else {
            updateProgressBarHeight(1f);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

    private void setSlotViewLayout(SlotView slotView) {
        // The flag is set before measuring, so the margin shift happens once. If this first runs
        // before layout, both heights read 0 and the margin stays unchanged.
        if (slotLayoutApplied) {
            return;
        }
        // set slotView margin_top;
        slotLayoutApplied = true;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slotView.getLayoutParams();
        int slotViewHeight = slotView.getHeight();
        int headerHeight = headerImage.getHeight();
        // Example: a slot height of 600 and a header height of 150 give 400 - 150 = 250, so the
        // top margin shrinks by 250.
        params.topMargin -= (slotViewHeight / 6) * 4 - headerHeight;
        slotView.setLayoutParams(params);
    }

    private void updateProgressBarHeight(float scale) {
        // Scales above 1 leave the height untouched. Otherwise height = dimension × (1 - scale);
        // with a 40-unit dimension, scale 0.25 gives 30 and scale 1 gives 0.
        if (1f < scale) {
            return;
        }
        LinearLayout.LayoutParams progressBarParams = (LinearLayout.LayoutParams) slotProgressBar.getLayoutParams();
        progressBarParams.height = (int) (getContext().getResources().getDimension(R.dimen.slot_progress_bar_height) * (1f - scale));
        slotProgressBar.setLayoutParams(progressBarParams);
    }
}
