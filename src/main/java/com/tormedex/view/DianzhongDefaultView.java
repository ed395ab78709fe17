/*
 * Placeholder layout for empty or error states: an icon, a title and an action text stacked
 * vertically and centred, each configured through its own setter.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 缺省页：图标、标题、操作按钮
 */
public class DianzhongDefaultView extends LinearLayout {

    private final ImageView markView;
    private final TextView titleView;
    private final TextView operView;

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        markView = new ImageView(context);
        addView(markView);
        titleView = new TextView(context);
        addView(titleView);
        operView = new TextView(context);
        addView(operView);
    }

    public void setImageviewMark(int resId) {
        markView.setImageResource(resId);
    }

    public void settextViewTitle(String title) {
        titleView.setText(title);
    }

    public void setTextviewOper(String oper) {
        operView.setText(oper);
    }

    /**
     * @param visibility 操作按钮的可见性
     */
    public void setOprateTypeState(int visibility) {
        // Takes a View visibility constant, such as View.GONE to hide the action text or
        // View.VISIBLE to show it.
        operView.setVisibility(visibility);
    }

    public void setOperClickListener(View.OnClickListener listener) {
        // Only the action text takes a click listener through this view; the icon and title get
        // none.
        operView.setOnClickListener(listener);
    }
}
