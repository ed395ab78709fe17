/*
 * Checkable tab item that inflates an image-and-text layout into itself and shows its checked
 * state through the image. Clicking flips the state, and switching to checked also plays a short
 * bounce on the image.
 */
package com.calravo.chuchutui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;

/**
 * Tab选择指示器
 */
public class TabIndicatorView extends LinearLayout implements Checkable {

    private ImageView imageView;
    private CustomTextView textView;

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    private boolean checked;

    public TabIndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public TabIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor runs this, so the image and text views are looked up right after the
     * layout is inflated into this view.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_tab_indicator, this);
        imageView = (ImageView) this.findViewById(R.id.image);
        textView = (CustomTextView) this.findViewById(R.id.text);
    }

    /**
     * A null drawable for the new state leaves the current image in place; checking replays the
     * animation each time, even if the tab was already checked.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            if (null != checkedDrawable) {
                imageView.setImageDrawable(checkedDrawable);
            }
            playScaleAnimation();
        } else {
            if (null != uncheckedDrawable) {
                imageView.setImageDrawable(uncheckedDrawable);
            }
        }
    }

    private void playScaleAnimation() {
        // Five key values over 300 ms, about 75 ms apart: shrink to 0.8, back to normal, grow to
        // 1.2, then settle at 1.0, with X and Y moving together.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.imageView, "scaleX", 1.0f, 0.8f, 1.0f, 1.2f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.imageView, "scaleY", 1.0f, 0.8f, 1.0f, 1.2f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        this.setChecked(!checked);
    }

    @Override
    public boolean performClick() {

        // The state is toggled before super runs any click listener, so listeners read the new
        // state.
        toggle();
        return super.performClick();
    }
}
