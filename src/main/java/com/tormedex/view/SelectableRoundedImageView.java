/*
 * An ImageView subclass that adds no drawing, rounding or selection behaviour of its own.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角头像
 */
public class SelectableRoundedImageView extends ImageView {

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
