/*
 * Base activity for MVP screens. onCreate sets the layout, builds a ViewFinder over this activity,
 * asks createBasePresenter for a presenter and attaches the view from createBaseView, then runs
 * the view, listener and data callbacks in that order. onDestroy passes the event on to the
 * presenter so it drops the view.
 */
package com.calravo.core.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.presenter.BasePresenter;
import com.calravo.core.utils.ui.ViewFinder;

/**
 * MVP 页面基类: 设置 getLayoutId 的布局, 创建 presenter 并交给它视图回调, 然后依次
 * initViewsCallback, initListenersCallback, initData; 页面销毁时通知 presenter.
 */
public abstract class BaseCoreMVPActivity extends FragmentActivity {

    /**
     * Created in onCreate right after the layout is set, so it is null before onCreate and usable
     * in every later callback.
     */
    protected ViewFinder viewFinder;

    private BasePresenter presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewFinder = new ViewFinder(this);
        presenter = createBasePresenter();
        // createBasePresenter may return null; then createBaseView is never called, onDestroy
        // skips the presenter, and getPresenter returns null.
        if (presenter != null) {
            presenter.attachView(createBaseView());
        }
        initViewsCallback();
        initListenersCallback();
        // 恢复时用保存的状态, 否则用启动参数
        initData(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    protected abstract BasePresenter createBasePresenter();

    protected abstract BaseView createBaseView();

    public abstract int getLayoutId();

    public abstract void initViewsCallback();

    public abstract void initListenersCallback();

    public abstract void initData(Bundle bundle);
}
