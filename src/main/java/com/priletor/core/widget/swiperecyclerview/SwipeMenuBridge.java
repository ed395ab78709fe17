/*
 * Lets a menu-click handler close the row whose button it received.
 */
package com.priletor.core.widget.swiperecyclerview;

/**
 * The open menu whose button was clicked.
 */
public interface SwipeMenuBridge {

    void closeMenu();
}
