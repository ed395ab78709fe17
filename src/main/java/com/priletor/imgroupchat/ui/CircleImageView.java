/*
 * A Fresco drawee view whose hierarchy is set to circle rounding at construction, so any image it
 * loads shows as round.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round avatar loaded through the image loader (a Fresco view with circle rounding).
 */
public class CircleImageView extends SimpleDraweeView {

    /**
     * Only the attribute-set constructor exists, the one used when the view is inflated from a
     * layout.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
