/*
 * Scroll view that leaves mostly horizontal drags to its children while still taking vertical
 * ones. The press position is stored on down and compared on each move.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {

    private float downX;
    private float downY;

    public TouchScrollView(Context context) {
        super(context);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TouchScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时不拦截，交给子View处理
                if (Math.abs(currentX - downX) > Math.abs(currentY - downY)) {
                    // Example: down at (100,100), move to (130,110): 30 across beats 10 down, so
                    // the gesture stays with the child; equal distances fall through to the scroll
                    // view.
                    return false;
                }
                break;
        }
        // Down events also reach super so the scroll view keeps its own gesture state.
        return super.onInterceptTouchEvent(ev);
    }
}
