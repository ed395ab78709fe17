/*
 * Called on every row bind to add buttons to a fresh menu.
 */
package com.calravo.imlib.ui.swipemenu;

/**
 * Fills the swipe menu of each row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
