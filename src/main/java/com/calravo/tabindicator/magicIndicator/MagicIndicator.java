/*
 * Frame that hosts at most one navigator and forwards selected positions to it. Page selection
 * arrives through onPageSelected, which ViewPagerHelper calls for a bound pager.
 */
package com.calravo.tabindicator.magicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab indicator container: shows one navigator and hands it the page changes of the pager it is
 * bound to (see {@link ViewPagerHelper#bind}).
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so that navigator is not removed and
        // re-added.
        if (this.navigator == navigator) {
            return;
        }
        // Clears any previous navigator. Passing null leaves the frame empty, and page selections
        // are then ignored.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
