/*
 * Holds the menu creator and the click listener that SwipeMenuAdapter reads from its parent: the
 * creator when each holder is created, the listener at each button click.
 */
package com.priletor.core.widget.swiperecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose rows (from a SwipeMenuAdapter) slide left to show the menu the creator
 * gives them.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * Side codes passed as direction to SwipeMenuItemClickListener; SwipeMenuAdapter reports
     * right-menu clicks as RIGHT_DIRECTION.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Affects only holders created afterwards, so set it before the adapter creates rows.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    /**
     * Read on every click, so it can be swapped at any time.
     */
    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener swipeMenuItemClickListener) {
        this.swipeMenuItemClickListener = swipeMenuItemClickListener;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return swipeMenuCreator;
    }

    SwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return swipeMenuItemClickListener;
    }
}
