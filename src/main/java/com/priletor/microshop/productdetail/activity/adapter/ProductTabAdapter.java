/*
 * Text tab titles bound to a ViewPager, passing 16 to the shared base adapter.
 */
package com.priletor.microshop.productdetail.activity.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.TextTitleAdapter;

import java.util.List;

/**
 * Page titles of the product detail screen. Clicking a title shows its page.
 */
public class ProductTabAdapter extends TextTitleAdapter {

    public ProductTabAdapter(Context context, List<String> titles, ViewPager viewPager) {
        // The value 16 is the only difference from TabTitleAdapter, which passes 14.
        super(titles, viewPager, 16);
    }
}
