/*
 * Called from a button's click with the row as the bridge; the position comes from
 * getChildAdapterPosition at click time.
 */
package com.priletor.core.widget.swiperecyclerview;

/**
 * A click on a menu button: the row's adapter position, the side (SwipeMenuRecyclerView.LEFT_DIRECTION
 * or RIGHT_DIRECTION) and the button's index in its menu.
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int direction, int menuPosition);
}
