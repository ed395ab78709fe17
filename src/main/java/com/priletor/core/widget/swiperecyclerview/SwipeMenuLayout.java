/*
 * Turns a row into a horizontal scroller whose single child lays the content and the menu buttons
 * side by side. onMeasure pins the content to the scroller's own width, so only the buttons lie
 * past the edge. onTouchEvent lets the scroll view track the drag, then on release snaps fully
 * open or closed; closeMenu scrolls back.
 */
package com.priletor.core.widget.swiperecyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row: the content as wide as the list, the menu buttons after it; sliding left shows them, and
 * on release the row snaps open or closed.
 */
class SwipeMenuLayout extends HorizontalScrollView implements SwipeMenuBridge {

    private final View content;
    private final LinearLayout row;

    SwipeMenuLayout(Context context, View content) {
        super(context);
        this.content = content;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(content);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void addMenuView(View menuView, LinearLayout.LayoutParams params) {
        row.addView(menuView, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        // Reassigned only when the width changes, because setLayoutParams asks for another layout
        // pass.
        if (params.width != width) {
            params.width = width;
            content.setLayoutParams(params);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The menu width is what the buttons add past the content: row 1240 and content 1080
            // give 160. A release at scrollX 90 (over 80) opens to 160; at 70 the row closes to 0.
            int menuWidth = row.getWidth() - content.getWidth();
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        return handled;
    }

    @Override
    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
