/*
 * Shows up to nine images in a grid of square cells sized from the screen width. setDatas hides
 * the view when there is no data. Otherwise it picks rows and columns in computeLayout, adds or
 * removes CustomImageView children to match the image count capped at 9, and calls layoutChildren.
 * layoutChildren writes this view's height into its LayoutParams, loads each image and places each
 * child with layout() at the row and column from calcPosition. onLayout is empty, so children are
 * placed only there. Item clicks are passed on with their index and bean.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.microshop.model.NineGridImageBean;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.widget.CustomImageView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.List;

/**
 * 宫格图片自定义ViewGroup
 */

public class NineGridlayoutView extends ViewGroup {


    private int columnCount;
    private int rowCount;
    /**
     * Converted to pixels at each use; setGap takes effect only at the next setDatas.
     */
    private float gap = 6.5f; //单位dp

    OnGridItemClickListener gridItemClickListener;

    public OnGridItemClickListener getmGridItemClickListener() {
        return gridItemClickListener;
    }

    public void setmGridItemClickListener(OnGridItemClickListener mGridItemClickListener) {
        this.gridItemClickListener = mGridItemClickListener;
    }

    public interface OnGridItemClickListener {

        void  onItemClick(View view,int position,NineGridImageBean wylCommunityImgItemBean);
    }

    /**
     * Field initializers run after the ViewGroup constructor, so getContext() is already
     * available; the grid spans the screen width minus 20 dp.
     */
    private int gridWidth = StatusBarUtils.getScreenWidth() - ScreenUtils.dpToPx(getContext(),20);

    public NineGridlayoutView(Context context) {
        super(context);
    }

    public NineGridlayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    private List<NineGridImageBean> datas;

    public void setDatas(List<NineGridImageBean> datas) {
        if (datas == null || datas.isEmpty()){
            ViewUtils.setGone(this,true);
            return;
        }
        ViewUtils.setGone(this,false);
        computeLayout(datas.size());
        //增加或删掉ImageView
        if (this.datas == null) {
            // The first call creates one child per image, up to 9. Later calls compare the old and
            // new counts, both capped at 9, and add the difference, so going from 2 images to 5
            // adds 3.
            for (int i = 0, z = datas.size() > 9 ? 9 : datas.size(); i < z; i++) {
                addView(createImageView(), generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = this.datas.size();
            int newViewCount = datas.size();
            if (oldViewCount > 9)
                oldViewCount = 9;
            if (newViewCount > 9)
                newViewCount = 9;
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount - 1, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = 0, z = newViewCount - oldViewCount; i < z; i++) {
                    addView(createImageView(), generateDefaultLayoutParams());
                }
            }
        }
        this.datas = datas;
        layoutChildren();
    }

    // 计算出行数和列数
    private void computeLayout(int size) {
        // Layout by image count: 1 to 3 images give one row, 4 gives a 2x2 grid, 5 and 6 give 2
        // rows of 3, and 7 or more give 3x3.
        if (size <= 3) {
            rowCount = 1;
            columnCount = size;
        } else if (size <= 6) {
            rowCount = 2;
            columnCount = 3;
            if (size == 4) {
                columnCount = 2;
            }
        } else {
            rowCount = 3;
            columnCount = 3;
        }
    }

    private void layoutChildren() {
        // 多宫格image的个数
        int count = datas.size() > 9 ? 9 : datas.size();
        // A cell is always a third of the grid width after two gaps, whatever columnCount is. A
        // gridWidth of 1060 px with a 20 px gap gives (1060 - 40) / 3 = 340 px, and two rows give
        // a height of 2 * 340 + 20 = 700 px. getLayoutParams must be non-null, which holds once
        // the view is in a parent.
        int childWidth = (gridWidth - ScreenUtils.dpToPx(getContext(), gap) * 2) / 3; //2个子view之间的间隔为2*gap;缩小3倍数
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = rowCount * childWidth + ScreenUtils.dpToPx(getContext(), gap) * (rowCount - 1);
        setLayoutParams(params);

        for (int i = 0; i < count; i++) {
            final CustomImageView childrenView = (CustomImageView) getChildAt(i);
            if (childrenView == null){
                return;
            }
            ImageLoader.getInstance().load(childrenView,datas.get(i).getImgUrl());

            int[] position = calcPosition(i);
            int left = (childWidth + ScreenUtils.dpToPx(getContext(), gap)) * position[1];
            int top = (childWidth + ScreenUtils.dpToPx(getContext(), gap)) * position[0];
            int right = left + childWidth;
            int bottom = top + childWidth;
            // The listener captures the index but reads datas at click time, so it reports the
            // bean from the latest setDatas.
            final int index = i;
            childrenView.layout(left, top, right, bottom);
            childrenView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridItemClickListener!=null){
                        gridItemClickListener.onItemClick(v,index,datas.get(index));
                    }
                }
            });
        }
    }

    // 计算每个图片的位置
    private int[] calcPosition(int childNum) {
        // Row-major search: with 3 columns child 4 lands at row 1, column 1, and in the 2x2 layout
        // child 3 lands at row 1, column 1. An index beyond rows times columns leaves {0, 0}.
        int[] position = new int[2];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if ((i * columnCount + j) == childNum) {
                    position[0] = i;// 行
                    position[1] = j;// 列
                    break;
                }
            }
        }
        return position;
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    private CustomImageView createImageView() {
        // Each cell fades its image in over 300 ms, crops it to fill the square and has a light
        // grey background.
        CustomImageView imageView = new CustomImageView(getContext());
        imageView.setHierarchy(new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(300)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build());
        imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return imageView;
    }

}
