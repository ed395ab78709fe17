/*
 * Base activity that builds a screen in a fixed order inside onCreate: the layout from getLayoutId
 * is set first, then setupView, initListener and initData run in that order.
 */
package com.calravo.core.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 页面基类: 设置 getLayoutId 的布局, 然后依次 setupView, initListener, initData.
 */
public abstract class BaseCoreFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before setupView runs, so subclasses can already find their
        // views there.
        setContentView(getLayoutId());
        setupView();
        initListener();
        // 恢复时用保存的状态, 否则用启动参数
        initData(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
    }

    public abstract int getLayoutId();

    public abstract void setupView();

    public abstract void initListener();

    public abstract void initData(Bundle bundle);
}
