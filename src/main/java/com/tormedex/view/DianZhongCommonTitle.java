/*
 * Horizontal title bar built in code: a fixed "<" text on the left, which takes a click listener
 * for back navigation, followed by the title text.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用标题栏：返回 + 标题
 */
public class DianZhongCommonTitle extends LinearLayout {

    private final TextView leftView;
    private final TextView titleView;

    public DianZhongCommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are created in the constructor, so they exist before any setter is called; the
        // fields are final and never replaced.
        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setPadding(30, 20, 30, 20);
        addView(leftView);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        // Returns the displayed text as a String, empty if no title has been set.
        return titleView.getText().toString();
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
