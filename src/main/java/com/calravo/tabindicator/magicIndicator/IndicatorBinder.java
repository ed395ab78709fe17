/*
 * Delegates straight to ViewPagerHelper.bind, so calling it twice for one pager registers two
 * listeners.
 */
package com.calravo.tabindicator.magicIndicator;

import android.support.v4.view.ViewPager;

/**
 * Same binding as {@link ViewPagerHelper#bind}.
 */
public class IndicatorBinder {

    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
