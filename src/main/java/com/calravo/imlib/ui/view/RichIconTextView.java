/*
 * Vertical, centred pair built in code: a 48dp square icon above a wrap-content name label. It
 * sets neither an image nor any text, so callers fill both through the getters.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A function button of the chat bar: an icon above its name.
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
        setGravity(Gravity.CENTER);
        // 48dp is turned into pixels for this screen, so the icon keeps the same physical size on
        // every density.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getNameView() {
        return nameView;
    }
}
