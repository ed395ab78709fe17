package com.calravo.chuchutui.social;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

/**
 * Titles of the social tabs; clicking a title shows its page.
 */
public class SocialTabAdapter extends CommonNavigatorAdapter {
    private List<TabItem> tabItems;
    private ViewPager viewPager;

    public SocialTabAdapter(Context context, List<TabItem> tabItems, ViewPager viewPager) {
        this.tabItems = tabItems;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return tabItems == null ? 0 : tabItems.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#E5281F"), Color.parseColor("#333333")}));
        titleView.setText(tabItems.get(index).getTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
