/*
 * A SimpleDraweeView that adds no behaviour of its own; each constructor forwards to the matching
 * parent constructor, and the two-argument form passes a default style of 0.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class CustomImageView extends SimpleDraweeView {
	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
