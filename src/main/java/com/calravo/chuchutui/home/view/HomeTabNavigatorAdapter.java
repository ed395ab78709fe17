/*
 * Tab title adapter that blends both its selected and its normal colour towards white by a scroll
 * progress stored with setScrollProgress. The progress is used whenever selectedColor or
 * normalColor is read, so callers must set it before the titles are redrawn.
 */
package com.calravo.chuchutui.home.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.TextTitleAdapter;

import java.util.List;

/**
 * Titles of the home top tabs; clicking a title shows its page. The title colours move from dark
 * to white as the scroll progress (0..1) turns the bar from white to red.
 */
public class HomeTabNavigatorAdapter extends TextTitleAdapter {
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private float scrollProgress;

    public HomeTabNavigatorAdapter(Context context, List<TabItem> items, ViewPager viewPager) {
        // The titles come from TabItem.titles, so a null list gives no tabs. The context parameter
        // is not used here.
        super(TabItem.titles(items), viewPager, 15);
    }

    public void setScrollProgress(float scrollProgress) {
        this.scrollProgress = scrollProgress;
    }

    @Override
    protected int selectedColor() {
        // ArgbEvaluator blends channel by channel. A progress of 0 gives the parent's colour, 1
        // gives white, and 0.5 gives roughly halfway between them.
        return (int) colorEvaluator.evaluate(scrollProgress, super.selectedColor(), Color.WHITE);
    }

    @Override
    protected int normalColor() {
        return (int) colorEvaluator.evaluate(scrollProgress, super.normalColor(), Color.WHITE);
    }
}
