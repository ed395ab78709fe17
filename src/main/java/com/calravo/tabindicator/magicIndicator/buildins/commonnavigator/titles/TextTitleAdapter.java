/*
 * Builds one centred TextView per title, coloured by a selected-state list so that the navigator's
 * setSelected switches it between two colours. A tap sets the pager's current item, which updates
 * the navigator once the pager is bound.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

/**
 * One text title a page, the selected one red and the others dark; clicking a title shows its page.
 */
public class TextTitleAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    private final float textSizeSp;

    public TextTitleAdapter(List<String> titles, ViewPager viewPager, float textSizeSp) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.textSizeSp = textSizeSp;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles, so the navigator builds nothing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // 10dp of horizontal padding on each side, converted to pixels for this screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        titleView.setPadding(padding, 0, padding, 0);
        // States are matched in order: the selected state first, then the empty set as the
        // fallback for every other state.
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor(), normalColor()}));
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured as final, so each title always jumps to its own page.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    /**
     * Overridable so subclasses can change the colours; the colour is parsed again for each title
     * built.
     */
    protected int selectedColor() {
        return Color.parseColor("#E5281F");
    }

    protected int normalColor() {
        return Color.parseColor("#333333");
    }
}
