/*
 * A vertical, horizontally centred column with an icon over a label; callers fill both through the
 * getters.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon above its name (the function tiles of the chat panel).
 */
public class RichIconTextView extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;

    public RichIconTextView(Context context) {
        this(context, null);
    }

    public RichIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        // 48dp in pixels, truncated toward zero; for example, density 2.0 gives 96px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        // The label is added after the icon, so it sits below it.
        addView(nameView);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getNameView() {
        return nameView;
    }
}
