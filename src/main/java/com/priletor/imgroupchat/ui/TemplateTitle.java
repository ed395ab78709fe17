/*
 * A title bar built in code: back text on the left, a single-line title centred in the whole bar,
 * and a text or image action on the right. The back view and both actions start hidden. setCanBack
 * and setMoreImgVisibility toggle theirs, while setting the more text shows it. Both right-hand
 * actions align to the parent's right edge, so they share that spot when both are shown.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the group-chat screens: a back button on the left, the title in the middle and a
 * text or image action on the right.
 */
public class TemplateTitle extends RelativeLayout {

    private final TextView backView;
    private final TextView titleView;
    private final TextView moreTextView;
    private final ImageView moreImgView;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of horizontal padding in pixels, shared by the back and action views so their
        // tappable area extends past the text or icon.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        backView = new TextView(context);
        backView.setText("返回");
        backView.setPadding(pad, 0, pad, 0);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setVisibility(GONE);
        // Match-parent height lets the back view fill the bar vertically, and its vertical gravity
        // centres the text.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(backView, lp);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17f);
        titleView.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not between the side views, so a long title can run under
        // them.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);

        moreTextView = new TextView(context);
        moreTextView.setPadding(pad, 0, pad, 0);
        moreTextView.setGravity(Gravity.CENTER_VERTICAL);
        moreTextView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(moreTextView, lp);

        moreImgView = new ImageView(context);
        moreImgView.setPadding(pad, 0, pad, 0);
        moreImgView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(moreImgView, lp);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setCanBack(boolean canBack) {
        backView.setVisibility(canBack ? VISIBLE : GONE);
    }

    public void setBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * Also makes the text visible; nothing in this class hides it again.
     */
    public void setMoreTextContext(String text) {
        moreTextView.setText(text);
        moreTextView.setVisibility(VISIBLE);
    }

    public void setMoreTextAction(View.OnClickListener listener) {
        moreTextView.setOnClickListener(listener);
    }

    /**
     * Setting the image does not show it; setMoreImgVisibility(true) is still needed.
     */
    public void setMoreImg(int resId) {
        moreImgView.setImageResource(resId);
    }

    public void setMoreImgAction(View.OnClickListener listener) {
        moreImgView.setOnClickListener(listener);
    }

    public void setMoreImgVisibility(boolean visible) {
        moreImgView.setVisibility(visible ? VISIBLE : GONE);
    }
}
