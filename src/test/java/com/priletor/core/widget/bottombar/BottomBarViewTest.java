/*
 * Builds a three-tab BottomBarView from BottomBarInfo entries, sets a listener, and taps two tabs.
 * The listener records each position and checks that the id it is handed is that item view's id.
 * Afterwards only the last tapped tab is checked, the tab text comes from its info, and a badge
 * exists on a tab that was never given one.
 */
package com.priletor.core.widget.bottombar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's tab bar as MainPresenter builds it: tapping a tab checks only that tab and tells
 * the listener its position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomBarViewTest {

    @Test
    public void tappingATabChecksItAloneAndReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomBarView bar = new BottomBarView(activity);
        List<BottomBarInfo> infos = new ArrayList<>();
        // The three infos differ only in text; colours, size and icons are the same for each.
        for (String name : new String[]{"home", "social", "me"}) {
            BottomBarInfo info = new BottomBarInfo();
            info.setText(name);
            info.setTextSize(11);
            info.setTextColorSelected(Color.RED);
            info.setTextColorNormal(Color.GRAY);
            info.setIconSelected(new ColorDrawable(Color.RED));
            info.setIconNormal(new ColorDrawable(Color.GRAY));
            infos.add(info);
        }
        bar.setUpBottomView(infos);
        final List<Integer> selected = new ArrayList<>();
        bar.setOnCheckedChangeListener(new BottomBarView.OnCheckedChangeListener() {
            @Override
            public void onTabSelected(BottomBarView bottomBarView, int checkedId, int position) {
                selected.add(position);
                // An assertion inside the listener fails the test from within the click, so every
                // reported id must match its position's view.
                assertEquals(bottomBarView.getItemView(position).getId(), checkedId);
            }
        });

        // The bar's first child and item view 0 are the same tab, so a raw child click is reported
        // as position 0.
        bar.getChildAt(0).performClick();
        bar.getItemView(2).performClick();

        assertEquals("[0, 2]", selected.toString());
        assertTrue(bar.getItemView(2).isChecked());
        // Checking tab 2 unchecks tab 0, so only one tab is checked at a time.
        assertFalse(bar.getItemView(0).isChecked());
        assertEquals("me", bar.getItemView(2).getText().toString());
        // getItemView returns a tab that already has a badge object, even though no badge was set.
        assertNotNull(bar.getItemView(1).getBadge());
    }
}
