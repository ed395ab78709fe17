/*
 * Abstract pull-to-refresh header that inflates a horizontal or slot-style vertical layout, finds
 * its title, subtitle, arrow, progress and upstairs views, and applies styling and a loading
 * drawable from the PullToRefresh attributes. Callers move it between states through the public
 * pull, release, refreshing, reset and upstairs methods. Each of these updates the shared views
 * and then calls an abstract hook that a subclass implements. setLoadingDrawable records whether
 * the drawable is an AnimationDrawable, and while that is true the onPull, onRefreshing and
 * onReset hooks are skipped. The constructor runs initViews before setLoadingDrawable and
 * setResetState, because those already reach subclass hooks that use the looked-up views.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.pulltorefresh.library.LoadingLabels;
import com.calravo.core.pulltorefresh.library.PullToRefreshBase;
import com.calravo.core.pulltorefresh.library.slot.SlotView;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.core.widget.CustomImageView;

/**
 * Header layout shown while pulling to refresh.
 */
@SuppressLint("ViewConstructor")
public abstract class LoadingLayout extends FrameLayout implements LoadingLabels {

    /**
     * Static, so one instance is shared by every header; RotateLoadingLayout uses it as the timing
     * of its rotation animation.
     */
    static final Interpolator linearInterpolator = new LinearInterpolator();
    protected final ImageView arrowImage;
    protected RelativeLayout upstairsContainer;
    protected CustomImageView containerBackground;
    protected CustomTextView upstairsHintText;
    protected CustomImageView upstairsHintImage;
    /**
     * Chooses the inner container's gravity, the pull label and which drawable attribute takes
     * precedence in the constructor.
     */
    protected final PullToRefreshBase.Mode mode;

    protected final PullToRefreshBase.Orientation orientation;
    private final TextView titleText;
    private final TextView subTitleText;
    protected final ProgressBar progressBar;
    protected RelativeLayout innerRelativeLayout;
    private LinearLayout refreshStateLayout;
    protected SlotView slotView;
    protected ImageView slotProgressBar;
    protected ImageView headerImage;
    private RelativeLayout innerContainer;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    /**
     * Set in setLoadingDrawable; while true, setPullScale, setRefreshingState and setResetState
     * skip their subclass hooks.
     */
    private boolean isAnimationDrawable;
    private TextView tipsText;
    /**
     * When empty, setReleaseState and setUpstairsState pass fixed literal text to setStateText
     * instead of a stored label.
     */
    private String upstairsLabel = "";
    private String releaseLabelDefault = "";
    private String extraText = "";
    private float progress = 1.0f;
    private String hintText = "";

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.orientation = orientation;

        // Both layouts must contain the ids looked up below, including rl_inner as a
        // RelativeLayout, because the results are cast and used without null checks.
        switch (orientation) {
            case HORIZONTAL:
                LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_horizontal, this);
                break;
            case VERTICAL:
            default:
                LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_slot, this);
                break;
        }

        innerContainer = (RelativeLayout) this.findViewById(R.id.rl_inner);
        titleText = (TextView) innerContainer.findViewById(R.id.pull_to_refresh_text);

        progressBar = (ProgressBar) this.findViewById(R.id.pull_to_refresh_progress);
        subTitleText = (TextView) innerContainer.findViewById(R.id.pull_to_refresh_sub_text);
        arrowImage = (ImageView) this.findViewById(R.id.pull_to_refresh_image);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerContainer.getLayoutParams();

        // Pulling from the end aligns the inner container to the top (vertical) or left
        // (horizontal); pulling from the start, or any other mode, aligns it to the bottom or
        // right. Only the pull label differs between the two branches.
        switch (mode) {
            case PULL_FROM_END:
                lp.gravity = orientation == PullToRefreshBase.Orientation.VERTICAL ? Gravity.TOP : Gravity.LEFT;

                // Load in labels
                pullLabel = context.getString(R.string.pull_to_refresh_pull_up_label);
                refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
                releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
                break;

            case PULL_FROM_START:
            default:
                lp.gravity = orientation == PullToRefreshBase.Orientation.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT;

                // Load in labels
                pullLabel = context.getString(R.string.pull_to_refresh_pull_down_label);
                refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
                releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
                break;
        }

        // The background is replaced only when the attribute resolves to a non-null drawable, so
        // an unresolvable value leaves the default background.
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
            if (null != background) {
                ViewBackgroundCompat.setBackgroundDrawable(this, background);
            }
        }

        // The header appearance is applied to both title and subtitle; the sub-header appearance
        // read next then overrides it on the subtitle alone, so this order matters.
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextAppearance)) {
            TypedValue styleID = new TypedValue();
            attrs.getValue(R.styleable.PullToRefresh_ptrHeaderTextAppearance, styleID);
            setTextAppearance(styleID.data);
        }
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrSubHeaderTextAppearance)) {
            TypedValue styleID = new TypedValue();
            attrs.getValue(R.styleable.PullToRefresh_ptrSubHeaderTextAppearance, styleID);
            setSubTextAppearance(styleID.data);
        }

        // As with appearances, the header color goes to both texts first and the sub-text color
        // afterwards overrides the subtitle only.
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
            ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
            if (null != colors) {
                setTextColor(colors);
            }
        }

        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderSubTextColor)) {
            ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderSubTextColor);
            if (null != colors) {
                setSubTextColor(colors);
            }
        }

        // Try and get defined drawable from Attrs
        Drawable imageDrawable = null;
        // Precedence runs from the mode-specific start/end attribute, to the deprecated top/bottom
        // attribute (which logs a warning), to this generic ptrDrawable, to the subclass default.
        // For example, PULL_FROM_START with ptrDrawable and ptrDrawableTop both set ends up with
        // the ptrDrawableTop drawable.
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
            imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        }

        // Check Specific Drawable from Attrs, these overrite the generic
        // drawable attr above
        switch (mode) {
            case PULL_FROM_END:
                if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableEnd)) {
                    imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableEnd);
                } else if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableBottom)) {
                    DeprecationLogger.warnDeprecated("ptrDrawableBottom", "ptrDrawableEnd");
                    imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableBottom);
                }
                break;

            case PULL_FROM_START:
            default:
                if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableStart)) {
                    imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableStart);
                } else if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableTop)) {
                    DeprecationLogger.warnDeprecated("ptrDrawableTop", "ptrDrawableStart");
                    imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableTop);
                }
                break;
        }

        // If we don't have a user defined drawable, load the default
        if (null == imageDrawable) {
            // Reached only when no attribute supplied a drawable; the resource id comes from the
            // subclass.
            imageDrawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }

        // Must precede the next two calls: setResetState(false) reaches onReset, which in
        // RotateLoadingLayout uses slotView. Java runs these hooks from this super constructor
        // before the subclass's own field assignments.
        initViews(context);

        setLoadingDrawable(imageDrawable);
        // Starts in the reset state. With enable false the upstairs hint and progress bar are left
        // as inflated, and only the title, subtitle and onReset are applied.
        setResetState(false);
    }

    /**
     * Overrides should call super, because the state methods and RotateLoadingLayout dereference
     * these fields directly.
     */
    protected void initViews(Context context) {
        innerRelativeLayout = (RelativeLayout) findViewById(R.id.rl_inner);
        upstairsContainer = (RelativeLayout) findViewById(R.id.rl_upstairs_container);
        // 背景图片
        containerBackground = (CustomImageView) findViewById(R.id.img_container_bg);
        //二楼提示文字
        upstairsHintText = (CustomTextView) findViewById(R.id.tv_text_upstairs_hint);
        //二楼箭头
        upstairsHintImage = (CustomImageView) findViewById(R.id.img_upstairs_hint);
        refreshStateLayout = (LinearLayout) findViewById(R.id.ll_refresh_state);
        slotView = (SlotView) findViewById(R.id.iv_big_ptr_header);
        slotProgressBar = (ImageView) findViewById(R.id.slot_progress_bar);
        headerImage = (ImageView) findViewById(R.id.iv_header);

    }

    /**
     * Does nothing when tipsText is null; the field has no assignment in this class.
     */
    public void setTipsText(String tips) {
        if (tipsText != null) {
            tipsText.setText(tips);
        }
    }

    /**
     * Requires the view to already have layout params from its parent; the new height takes effect
     * through requestLayout.
     */
    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    /**
     * For vertical headers the size is two sixths of the slot view plus twice the bottom margin,
     * using integer division. Example: a slot height of 605 gives 605/6 = 100, so 200, and a
     * margin of 20 adds 40, for 240.
     */
    public final int getContentSize() {
        if (null != orientation) {
            switch (orientation) {
                case HORIZONTAL:
                    return innerContainer.getWidth();
                case VERTICAL:
                default:
                    return (slotView.getHeight() / 6) * 2 + (int) getResources().getDimension(R.dimen.slot_header_bottom_margin_height) * 2;
            }
        }

        // Reached only when orientation is null.
        return innerContainer.getHeight();
    }

    /**
     * Called when the UI has been scrolled using Touch Events. Ignored while
     * an AnimationDrawable is used.
     *
     * @param scale      scale of the current visible scroll
     * @param isUpstairs whether the header is in upstairs mode
     */
    public final void setPullScale(float scale, boolean isUpstairs) {
        // Pull progress is ignored while an AnimationDrawable is in use, so onPull never sees it.
        if (!isAnimationDrawable) {
            onPull(scale, isUpstairs);
        }
    }

    /**
     * Set the state to be Pulling State.
     */
    public final void setPullState(boolean enable) {
        if (null != this.titleText)
            this.titleText.setText(pullLabel);
        // The upstairs hint mirrors the pull label only when enable is true.
        if (null != this.upstairsHintText && enable)
            this.upstairsHintText.setText(pullLabel);
        if (enable) {
            // Only INVISIBLE is promoted to VISIBLE; a GONE hint image stays hidden.
            if (upstairsHintImage.getVisibility() == View.INVISIBLE)
                upstairsHintImage.setVisibility(View.VISIBLE);
            upstairsHintText.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // Unlike onPull, onRefreshing and onReset, this hook runs regardless of enable and of
        // isAnimationDrawable.
        onStateChanged(enable);
    }

    /**
     * Set the state to be Refreshing State.
     */
    public final void setRefreshingState(boolean enable) {
        // The refreshing label is stored in the title but the title is hidden; setReleaseState and
        // setResetState make it visible again.
        if (null != this.titleText) {
            this.titleText.setText(refreshingLabel);
            this.titleText.setVisibility(GONE);
        }
        if (!isAnimationDrawable) {
            onRefreshing(enable);
        }
        // Only when enable is true does the header swap the arrow and hint text for the progress
        // bar.
        if (enable) {
            if (upstairsHintImage.getVisibility() == View.INVISIBLE)
                upstairsHintImage.setVisibility(View.VISIBLE);
            upstairsHintText.setVisibility(View.GONE);
            this.arrowImage.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (null != this.subTitleText) {
            this.subTitleText.setVisibility(GONE);
        }
    }

    /**
     * Set the state to be Release to Refresh State.
     */
    public final void setReleaseState(boolean enable) {
        if (null != this.titleText) {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(releaseLabel);
        }
        // setReleaseState passes a fixed literal when upstairsLabel is empty and
        // releaseLabelDefault otherwise; enable decides which container setStateText shows.
        setStateText(enable, StringUtils.isEmpty(upstairsLabel) ? "释放刷新" : releaseLabelDefault);
        // The release hook and arrow visibility apply whatever the drawable type and enable value.
        onReleaseToRefresh(enable);
        this.arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows either the inner layout with the given hint text or the upstairs container.
     */
    protected void setStateText(boolean isUpstairs, String releaseLabel) {
        // True shows the inner layout and writes the text into the upstairs hint view; false shows
        // the upstairs container and leaves the text unchanged.
        if (isUpstairs) {
            ViewUtils.setViewVisible(upstairsContainer, false);
            ViewUtils.setViewVisible(innerRelativeLayout, true);
            upstairsHintText.setText(releaseLabel);
        } else {
            ViewUtils.setViewVisible(upstairsContainer, true);
            ViewUtils.setViewVisible(innerRelativeLayout, false);
        }
    }

    /**
     * Reset
     */
    public final void setResetState(boolean enable) {
        if (null != this.titleText) {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(pullLabel);
        }

        // The reset hook is skipped for AnimationDrawables, but the title is still restored to the
        // pull label above.
        if (!isAnimationDrawable) {
            onReset(enable);
        }
        // With enable false, as in the constructor, the hint text and progress bar keep their
        // current visibility.
        if (enable) {
            upstairsHintText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        if (null != this.subTitleText) {
            // The subtitle is shown only when it holds text, so an empty last-updated label stays
            // hidden after a reset.
            if (TextUtils.isEmpty(this.subTitleText.getText())) {
                subTitleText.setVisibility(View.GONE);
            } else {
                subTitleText.setVisibility(View.VISIBLE);
            }
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // The last-updated label is shown in the subtitle.
        setSubHeaderText(label);
    }

    @Override
    public final void setLoadingDrawable(Drawable imageDrawable) {
        // The flag must be set before the hook runs, because the state methods read it to decide
        // whether to call their hooks.
        isAnimationDrawable = imageDrawable instanceof AnimationDrawable;
        // Let the subclass handle the new drawable
        onDrawableChanged(imageDrawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextTypeface(Typeface tf) {
        this.titleText.setTypeface(tf);
    }

    public final void resetVisibility() {
        titleText.getVisibility();


        // Only INVISIBLE views are made visible; views set to GONE by the state methods remain
        // GONE.
        if (View.INVISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (View.INVISIBLE == subTitleText.getVisibility()) {
            subTitleText.setVisibility(View.VISIBLE);
        }
    }

    private void setSubHeaderText(CharSequence label) {
        if (null != subTitleText) {
            // Null or empty text hides the subtitle instead of showing an empty line.
            if (TextUtils.isEmpty(label)) {
                subTitleText.setVisibility(View.GONE);
            } else {
                subTitleText.setText(label);

                // Only set it to Visible if it is GONE
                if (View.GONE == subTitleText.getVisibility()) {
                    subTitleText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setSubTextAppearance(int value) {
        if (null != subTitleText) {
            subTitleText.setTextAppearance(getContext(), value);
        }
    }

    private void setSubTextColor(ColorStateList color) {
        if (null != subTitleText) {
            subTitleText.setTextColor(color);
        }
    }

    /**
     * Applies to both texts, which is why the constructor sets the sub-header appearance after
     * this call.
     */
    private void setTextAppearance(int value) {
        if (null != titleText) {
            titleText.setTextAppearance(getContext(), value);
        }
        if (null != subTitleText) {
            subTitleText.setTextAppearance(getContext(), value);
        }
    }

    private void setTextColor(ColorStateList color) {
        if (null != titleText) {
            titleText.setTextColor(color);
        }
        if (null != subTitleText) {
            subTitleText.setTextColor(color);
        }
    }

    /**
     * Called when the Drawable being used for the Loading Layout has changed.
     *
     * @param drawable - Drawable being used
     */
    protected abstract void onDrawableChanged(Drawable drawable);

    /**
     * Set the state to be Up stairs State.
     *
     * @param enable Pulling State
     */
    public void setUpstairsState(boolean enable) {
        // Shows the inner layout with upstairsLabel, or with a fixed literal when it is empty, and
        // hides both the arrow and the progress bar.
        setStateText(enable, StringUtils.isEmpty(upstairsLabel) ? "释放立刻上二楼" : upstairsLabel);
        arrowImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        Logger.d("dev-songkaishangerlou");
    }

    /**
     * Hides the arrow, progress bar and upstairs hint text.
     */
    public void showUpstairsAnimation() {
        Logger.d("dev-do upstairs animation");
        arrowImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        upstairsHintText.setVisibility(View.GONE);
    }

    /**
     * Called when the UI has been scrolled.
     *
     * @param scale - scale of the current visible scroll
     */
    protected abstract void onPull(float scale, boolean isUpStairs);

    /**
     * Called when the layout is set to the refreshing state.
     */
    protected abstract void onRefreshing(boolean doScroll);

    /**
     * Called when the layout is set to the release to refresh state.
     */
    protected abstract void onReleaseToRefresh(boolean isUpStairs);

    /**
     * Called when the layout is set to the reset state.
     */
    protected abstract void onReset(boolean doScrollUp);

    /**
     * Called after the layout has been set to the pulling state.
     */
    protected abstract void onStateChanged(boolean isUp);

    /**
     * @return The default Drawable's resource Id to use.
     */
    protected abstract int getDefaultDrawableResId();

}
