/*
 * Vertical section view that shows a TempletsInfo title followed by one padded text row per item.
 * Each bindData call first removes all previous rows, so binding fully replaces the content rather
 * than appending.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;

import presenter.LimitFreeTwoLevelPresenter;

/**
 * 书城栏目 pd1：标题 + 书籍列表
 */
public class Pd1View extends LinearLayout {

    private LimitFreeTwoLevelPresenter presenter;

    public Pd1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPresenter(LimitFreeTwoLevelPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * @param bean     栏目数据
     * @param tabId    tab id
     * @param pageName 统计页面名
     * @param id       栏目 id
     */
    public void bindData(TempletsInfo bean, String tabId, String pageName, String id) {
        removeAllViews();
        TextView titleView = new TextView(getContext());
        titleView.setText(bean.title);
        addView(titleView);
        // bean.items must be non-null; an empty list leaves only the title row.
        for (TempletInfo info : bean.items) {
            TextView tv = new TextView(getContext());
            // Padding is in pixels, so rows look tighter on denser screens.
            tv.setPadding(30, 20, 30, 20);
            tv.setText(info.title + "  " + info.desc);
            addView(tv);
        }
    }
}
