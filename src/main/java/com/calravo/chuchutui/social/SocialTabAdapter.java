/*
 * Thin subclass that gives TextTitleAdapter the titles from TabItem.titles together with the
 * pager.
 */
package com.calravo.chuchutui.social;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.TextTitleAdapter;

import java.util.List;

/**
 * Titles of the social tabs; clicking a title shows its page.
 */
public class SocialTabAdapter extends TextTitleAdapter {

    public SocialTabAdapter(Context context, List<TabItem> tabItems, ViewPager viewPager) {
        super(TabItem.titles(tabItems), viewPager, 15);
    }
}
