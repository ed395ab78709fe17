/*
 * A SimpleDraweeView subclass that adds no behavior of its own: each of the four constructors
 * passes its arguments straight to the matching super constructor, so it is set up and loaded
 * exactly as a plain SimpleDraweeView would be.
 */
package com.calravo.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 项目统一使用的图片控件, 由 {@link com.calravo.core.imageloader.ImageLoader} 加载图片.
 */
public class CustomImageView extends SimpleDraweeView {

    public CustomImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
