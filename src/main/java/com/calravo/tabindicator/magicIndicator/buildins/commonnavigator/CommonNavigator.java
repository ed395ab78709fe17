/*
 * Holds a horizontal scroll view that wraps a linear container of adapter-made titles.
 * notifyDataSetChanged rebuilds every title and re-applies the stored selected index.
 * onPageSelected marks one child selected and, outside adjust mode, centres that child by smooth
 * scrolling. Changing the adapter or the adjust mode triggers a rebuild.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * A row of titles from a {@link CommonNavigatorAdapter}. In adjust mode the titles share the width;
 * otherwise they keep their own width and the row scrolls to the selected title.
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * Starts at 0 and survives rebuilds, so the first title is selected after setAdapter even
     * before any page change.
     */
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(titleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // Fill-viewport stretches the container to the scroll view's width, so the weighted titles
        // have that width to share.
        scrollView.setFillViewport(adjustMode);
        notifyDataSetChanged();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Builds the titles again from the adapter, keeping the selected index. */
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getTitleView(getContext(), i);
            // Adjust mode gives each title width 0 and weight 1, e.g. 4 titles in a 400px bar get
            // 100px each; otherwise each title keeps its natural width.
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        onPageSelected(selectedIndex);
    }

    public void onPageSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setSelected(i == index);
        }
        // An index outside the children, e.g. after a rebuild with fewer titles, only clears every
        // selected state and causes no scroll.
        if (!adjustMode && index >= 0 && index < titleContainer.getChildCount()) {
            View title = titleContainer.getChildAt(index);
            // Centres the title: e.g. left 500, width 100 and viewport 300 give 500 - (300 - 100)
            // / 2 = 400. HorizontalScrollView clamps targets beyond its scroll range.
            scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
        }
    }
}
