/*
 * ViewFlipper subclass with just the code and XML constructors, both passing straight to
 * ViewFlipper; it adds no behaviour of its own.
 */
package com.calravo.chuchutui.webview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper holding the stacked web pages of a web fragment (one child per opened page).
 */
public class MyViewFlipper extends ViewFlipper {

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
