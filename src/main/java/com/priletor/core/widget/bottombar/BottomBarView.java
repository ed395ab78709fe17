/*
 * Builds the tab bar from a list of BottomBarInfo and turns RadioGroup check changes into tab
 * selections. setUpBottomView must run first so the children exist. Each check change then flows
 * through the internal forwarder set in the constructor to the listener stored by the overloaded
 * setter, with the checked child's index as the position.
 */
package com.priletor.core.widget.bottombar;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.List;

/**
 * The main screen's tab bar: one checkable item per BottomBarInfo, side by side; checking an item
 * tells the listener its id and position.
 */
public class BottomBarView extends RadioGroup {

    private OnCheckedChangeListener listener;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The forwarder is registered with the inherited setter; passing a RadioGroup listener to
        // that setter later would replace it and stop tab callbacks.
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When a check is cleared RadioGroup reports -1, findViewById finds nothing, and
                // no tab callback fires.
                View checked = findViewById(checkedId);
                if (listener != null && checked != null) {
                    listener.onTabSelected(BottomBarView.this, checkedId, indexOfChild(checked));
                }
            }
        });
    }

    /**
     * Replaces the items with one per info, in order.
     */
    public void setUpBottomView(List<BottomBarInfo> infos) {
        removeAllViews();
        for (BottomBarInfo info : infos) {
            BottomBarItemView item = new BottomBarItemView(getContext(), info);
            // RadioGroup tracks the checked child by id, so every item needs its own generated id.
            item.setId(View.generateViewId());
            // Width 0 with weight 1 splits the bar evenly, e.g. four items on a 1080px bar get
            // 270px each.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public BottomBarItemView getItemView(int position) {
        return (BottomBarItemView) getChildAt(position);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onTabSelected(BottomBarView bottomBarView, @IdRes int checkedId, int position);
    }
}
