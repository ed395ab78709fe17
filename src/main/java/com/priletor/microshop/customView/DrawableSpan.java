/*
 * Adds nothing to CenterImageSpan. Sizing through setSize and vertical centring both come from the
 * parent.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A logo in a line of text (the brand mark of an oversea product), centred like CenterImageSpan.
 */
public class DrawableSpan extends CenterImageSpan {

    public DrawableSpan(Context context, Drawable drawable) {
        super(context, drawable);
    }
}
