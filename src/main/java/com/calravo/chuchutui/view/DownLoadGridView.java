/*
 * Grid view that measures tall enough to show every row, for use inside a scrolling parent.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DownLoadGridView extends GridView {

    public DownLoadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownLoadGridView(Context context) {
        super(context);
    }

    public DownLoadGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让GridView按内容完全展开，不自行滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit; AT_MOST with that bound lets the grid report its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
