/*
 * Ordered list of SwipeMenuItem buttons for one side of a row; the creator fills it and the
 * adapter reads it back in insertion order.
 */
package com.priletor.core.widget.swiperecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one side of a row's swipe menu.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
