/*
 * A single helper that does nothing on a null view, and otherwise hides the view for one flavor
 * and shows it for all others.
 */
package com.calravo.emoji.util;

import android.view.View;

/**
 * Flavor switches of the chat pieces.
 */
public class EmojiUtils {

    /** The YouXiang flavor has no such entry: the view is hidden there. */
    public static void adaptFlavor(View view, boolean isYouXiangFlavor) {
        if (view != null) {
            view.setVisibility(isYouXiangFlavor ? View.GONE : View.VISIBLE);
        }
    }
}
