/*
 * A RadioButton with two additions. It can show a 20dp square icon above its text. It can also
 * refuse clicks: after setEnableClick(false), performClick skips the normal click handling and
 * tells the registered OnDisabledClickListener instead. It applies no custom font.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.calravo.chuchutui.utils.DensityUtils;

public class CustomRadioButton extends RadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDrawableTop(Drawable top) {
        if (top != null) {
            // setCompoundDrawables draws only within bounds the drawable already has, so the
            // bounds are set first to 20dp by 20dp in pixels. A null drawable leaves the current
            // drawables unchanged.
            top.setBounds(0, 0, DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));
            setCompoundDrawables(null, top, null, null);
        }
    }

    public interface OnDisabledClickListener {
        void onDisabledClick(CustomRadioButton view);
    }

    private OnDisabledClickListener listener;



    private boolean clickEnabled = true;

    public void setEnableClick(boolean enable) {
        clickEnabled = enable;
    }
    @Override
    public boolean performClick() {
        if (clickEnabled) {
            return super.performClick();
        } else {
            // setListener must have been called before clicks are disabled, because the listener
            // is used here without a null check.
            listener.onDisabledClick(this);
            // Returns false to report that the click was not handled; the OnClickListener and the
            // checked state are left untouched.
            return false;
        }
    }


    public void setListener(OnDisabledClickListener listener) {
        this.listener = listener;
    }
}
