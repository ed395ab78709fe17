/*
 * A LinearLayout with no added behavior. It offers the code and layout-inflation constructors so
 * it can stand as a named root in layouts.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a screen with an emoji panel (the chat screen's content column).
 */
public class RootLinearLayout extends LinearLayout {

    public RootLinearLayout(Context context) {
        super(context);
    }

    public RootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
