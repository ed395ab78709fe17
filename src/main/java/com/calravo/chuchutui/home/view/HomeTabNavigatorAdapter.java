package com.calravo.chuchutui.home.view;

import android.animation.ArgbEvaluator;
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
 * Titles of the home top tabs; clicking a title shows its page. The title colours move from dark
 * to white as the scroll progress (0..1) turns the bar from white to red.
 */
public class HomeTabNavigatorAdapter extends CommonNavigatorAdapter {
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private List<TabItem> items;
    private ViewPager viewPager;
    private float scrollProgress;

    public HomeTabNavigatorAdapter(Context context, List<TabItem> items, ViewPager viewPager) {
        this.items = items;
        this.viewPager = viewPager;
    }

    public void setScrollProgress(float scrollProgress) {
        this.scrollProgress = scrollProgress;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        titleView.setPadding(padding, 0, padding, 0);
        int selected = (int) colorEvaluator.evaluate(scrollProgress, Color.parseColor("#E5281F"), Color.WHITE);
        int normal = (int) colorEvaluator.evaluate(scrollProgress, Color.parseColor("#333333"), Color.WHITE);
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selected, normal}));
        titleView.setText(items.get(index).getTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
