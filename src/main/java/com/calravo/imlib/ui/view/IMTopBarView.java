/*
 * Builds a horizontal title bar entirely in code: a 48dp back icon, a title that takes all
 * leftover width, then a text button and a 48dp menu icon on the right. The style only toggles the
 * two right-hand views. The constructor starts in conversation style, so they stay hidden until
 * chat style is set. Callers reach each child through its getter to set text, icons or click
 * listeners.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the IM screens: back button, title, and on the right an image button and a text
 * button. The style decides which of the right-hand buttons are shown.
 */
public class IMTopBarView extends LinearLayout {

    public enum IMTopBarStyle {
        CHAT_STYLE,
        CONVERSATION_STYLE
    }

    private final ImageView leftImageView;
    private final TextView middleTextView;
    private final ImageView rightImageView;
    private final TextView rightTextView;

    public IMTopBarView(Context context) {
        this(context, null);
    }

    public IMTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp converted to pixels for the current screen density, e.g. at a density of 3 the
        // square icons become 144px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImageView = new ImageView(context);
        leftImageView.setImageResource(android.R.drawable.ic_media_previous);
        leftImageView.setContentDescription("返回");
        addView(leftImageView, new LayoutParams(size, size));
        middleTextView = new TextView(context);
        middleTextView.setGravity(Gravity.CENTER);
        middleTextView.setTextColor(Color.BLACK);
        middleTextView.setTextSize(17);
        // Zero width with weight 1 makes the title absorb whatever the fixed-size icons and the
        // wrap-content text leave over, which pushes the right-hand buttons to the edge.
        addView(middleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.DKGRAY);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightImageView = new ImageView(context);
        rightImageView.setImageResource(android.R.drawable.ic_menu_more);
        addView(rightImageView, new LayoutParams(size, size));
        setIMTopBarStyle(IMTopBarStyle.CONVERSATION_STYLE);
    }

    public void setIMTopBarStyle(IMTopBarStyle style) {
        boolean chat = style == IMTopBarStyle.CHAT_STYLE;
        // GONE rather than INVISIBLE, so in conversation style the title's weight widens it into
        // the freed space.
        rightTextView.setVisibility(chat ? View.VISIBLE : View.GONE);
        rightImageView.setVisibility(chat ? View.VISIBLE : View.GONE);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getMiddleTextView() {
        return middleTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
