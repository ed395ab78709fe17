/*
 * Called once per new row holder with its viewType; items added to rightMenu become buttons.
 */
package com.priletor.core.widget.swiperecyclerview;

/**
 * Fills the menus of a row when its view is created.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
