package com.priletor.basebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calravo.core.fonts.CustomTextView;

/**
 * A text view that keeps an optional tick listener and a millisecond display flag; nothing here
 * starts a countdown or calls the listener.
 */
public class CountDownTextView extends CustomTextView {
    private OnCountDownTickListener tickListener;
    private boolean showMilliSeconds;

    public CountDownTextView(Context context) {
        super(context);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * There is no setter here, so this stays false.
     */
    public boolean getIsShowMilliSeconds() {
        return showMilliSeconds;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCountDownTickListener(OnCountDownTickListener countDownTickListener) {
        tickListener = countDownTickListener;
    }

    public OnCountDownTickListener getmCountDownTickListener() {
        return tickListener;
    }

    public interface OnCountDownTickListener {

    }


}
