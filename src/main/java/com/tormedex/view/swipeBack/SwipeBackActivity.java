/*
 * Base activity that turns setContentView(int) into a fixed setup sequence: after the layout is
 * inflated, initView, initData and setListener run in that order. Subclasses can therefore look up
 * views in initView and rely on them in the later hooks.
 */
package com.tormedex.view.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * 基础页面：setContentView 之后依次 initView / initData / setListener
 */
public class SwipeBackActivity extends AppCompatActivity {

    private boolean swipeBackEnable = true;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        initData();
        setListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
