/*
 * Order-status tab titles: the titles, the view pager and a text size of 14 are passed to
 * TextTitleAdapter, which handles them.
 */
package com.calravo.imlib.ui.business.order;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.TextTitleAdapter;

import java.util.List;

/**
 * Order status titles of the send-order dialog. Clicking a title shows its page.
 */
public class OrderStatusTabAdapter extends TextTitleAdapter {

    public OrderStatusTabAdapter(Context context, List<String> titles, ViewPager viewPager) {
        super(titles, viewPager, 14);
    }
}
