/*
 * Text tab titles bound to a ViewPager, passing 14 to the shared base adapter.
 */
package com.priletor.microshop.productdetail.activity.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.TextTitleAdapter;

import java.util.List;

/**
 * Titles of the goods detail tabs. Clicking a title shows its page.
 */
public class TabTitleAdapter extends TextTitleAdapter {

    public TabTitleAdapter(Context context, List<String> titles, ViewPager viewPager) {
        // This matches ProductTabAdapter except for this value, which is 16 there.
        super(titles, viewPager, 14);
    }
}
