/*
 * Supplies a drawable from the app's resources as the brand mark shown before an oversea product's
 * brand, read through the context's resources.
 */
package com.priletor.microshop.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.priletor.microshop.R;

/**
 * Pieces of a product's presentation.
 */
public class ProductUtils {

    /** The mark put before an oversea product's brand. */
    public static Drawable getBrandLogo(Context context, String brand) {
        return context.getResources().getDrawable(R.drawable.biz_uniqlo);
    }
}
