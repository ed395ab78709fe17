/*
 * Registers a page-change listener that forwards only onPageSelected to the indicator; scroll
 * offsets and scroll-state changes are ignored.
 */
package com.calravo.tabindicator.magicIndicator;

import android.support.v4.view.ViewPager;

/**
 * Binds a {@link MagicIndicator} to a {@link ViewPager}: the page shown selects its title.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener fires only on later changes, so the current page is pushed once here to
        // sync the indicator immediately.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
