/*
 * Holds a row's menu buttons in the order added; a button's index here is the index reported on
 * click.
 */
package com.calravo.imlib.ui.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when swiped.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
