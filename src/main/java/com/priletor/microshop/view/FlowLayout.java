/*
 * Places children left to right and wraps to a new row when the next child with its margins no
 * longer fits the width minus padding. onMeasure sizes the view from those rows, stops at maxLines
 * and notifies OnMaxLinesListener. onLayout rebuilds childRows, rowHeights and rowWidths from
 * scratch and places each row according to gravity. Both passes read margins through
 * MarginLayoutParams, which the generateLayoutParams overrides supply, and setMaxLines triggers a
 * new measure and layout.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.microshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Row alignment from the gravity attribute: 0 centers each row, 1 aligns it right, and -1, the
     * default, aligns it left.
     */
    private int gravity;

    /** 默认展示最大行数-1代表不受约束 */
    private int maxLines;

    /**
     * Parallel lists rebuilt on every onLayout, where index i of each one describes row i; widths
     * and heights include child margins.
     */
    protected List<List<View>> childRows = new ArrayList<>();
    protected List<Integer> rowHeights = new ArrayList<>();
    /** 每行内容的宽 **/
    protected List<Integer> rowWidths = new ArrayList<>();

    /**
     * The row being filled during onLayout; after layout it refers to the last list in childRows.
     */
    private List<View> currentRow = new ArrayList();

    private OnMaxLinesListener maxLinesListener;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = typedArray.getInt(R.styleable.TagFlowLayout_gravity, -1);
        maxLines = typedArray.getInt(R.styleable.TagFlowLayout_max_lines, -1);
        typedArray.recycle();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取父容器为FlowLayout设置的测量模式和大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        //记录每一行的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        int rowCount = 0;
        //遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //测量每个子View的宽和高
            if (child.getVisibility() == GONE) {
                // A GONE child that comes last still closes out the final row, or that row's width
                // and height would never be counted.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子View占据宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            //子View占据高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //换行
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // On overflow the finished row's width and height go into the totals, the current
                // child opens the next row, and rowCount counts completed rows.
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
                rowCount++;

                // With maxLines 2, the first wrap sets rowCount to 1 and the second sets it to 2,
                // so the loop stops at the child that would open row 3. Height then covers rows 1
                // and 2, and the listener receives i - 1, the last child on row 2 when no GONE
                // child lies between. onLayout still places every child, so rows past the limit
                // fall outside the measured height.
                if (maxLines > -1 && rowCount >= maxLines) {
                    if (maxLinesListener != null) {
                        maxLinesListener.onMaxLinesExceeded(maxLines, i - 1);
                    }
                    break;
                }
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        //wrap_content
        if (modeWidth != MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED both take the content size plus padding, while EXACTLY keeps
            // the parent's size.
            sizeWidth = width + getPaddingLeft() + getPaddingRight();
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = height + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        childRows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        //将子元素保存到childRows中，并记录行高
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //如果需要换行
            if (childWidth + lineWidth + lp.leftMargin
                    + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //记录行高
                rowHeights.add(lineHeight);
                //记录当前行的view
                childRows.add(currentRow);
                rowWidths.add(lineWidth);
                //新的行高和宽度
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // The break test includes the child's margins, and the new row's width restarts at
                // 0 before the child's margin-inclusive width is added below.
                lineWidth = 0;

                //新的行的view集合
                currentRow = new ArrayList();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            currentRow.add(child);
        }

        // Commits the row still open when the loop ends; with no visible children this adds a
        // single empty row of width and height 0.
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        childRows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int rowCount = childRows.size();

        //设置子元素布局
        for (int i = 0; i < rowCount; i++) {
            currentRow = childRows.get(i);
            lineHeight = rowHeights.get(i);
            // The row's start x depends on gravity. With width 1000, lineWidth 600 and 20 px
            // padding on each side, centering gives (1000 - 600) / 2 + 20 = 220 and right
            // alignment gives 1000 - 600 - 20 = 380.
            lineWidth = rowWidths.get(i);

            //Gravity.CENTER_HORIZONTAL
            if (gravity == 0) {
                //FlowLayout宽度-子元素总宽度，为剩余宽度，除以2作为开始的Padding值
                left = (width - lineWidth) / 2 + getPaddingLeft();
            }

            //Gravity.RIGHT
            if (gravity == 1) {
                //FlowLayout宽度-子元素总宽度，为剩余宽度，作为开始的Padding值
                left = width - lineWidth - getPaddingRight();
            }

            //Gravity.LEFT
            if (gravity == -1) {
                left = getPaddingLeft();
            }

            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Each child sits at the running x plus its left margin and at the row top plus
                // its top margin, and x then advances by its margin-inclusive width.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which onMeasure and onLayout cast to
     * without a check.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 获得最大行数
     */
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * 设置最大行数
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // requestLayout re-runs onMeasure, so the new limit changes the measured height; -1
        // removes the limit.
        invalidate();
        requestLayout();
    }

    public void setIMaxLinesListener(OnMaxLinesListener listener){
        this.maxLinesListener = listener;
    }

    /**
     * 达到设置的最大行时回调
     */
    public interface OnMaxLinesListener {

        /**
         * Called from inside onMeasure, and may fire again on every measure pass that reaches the
         * limit.
         */
        void onMaxLinesExceeded(int maxLines, int childIndex);
    }
}
