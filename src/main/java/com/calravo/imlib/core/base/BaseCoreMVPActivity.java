/*
 * Template for IM activities: subclasses supply the presenter, the layout and the setup steps, and
 * onCreate calls them in a fixed order. createPresenter runs before setContentView, so it must not
 * touch views; presenter.onCreate runs last, after views and data are set up.
 */
package com.calravo.imlib.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.ui.ViewFinder;

/**
 * IM page: creates its presenter first, shows getLayoutId, then runs initViews, initEvents and
 * initData, and finally tells the presenter the page is created.
 */
public abstract class BaseCoreMVPActivity extends FragmentActivity {

    /**
     * Finds views in this activity's content; it exists only after setContentView.
     */
    protected ViewFinder view;
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        setContentView(getLayoutId());
        view = new ViewFinder(this);
        initViews();
        initEvents();
        initData(savedInstanceState);
        presenter.onCreate(getIntent());
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The right-hand image button of the top bar; pages that show it act on it.
     */
    protected void onTopBarRightClick() {
    }

    protected abstract BasePresenter createPresenter();

    protected abstract BaseView getPresenterView();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void initData(Bundle savedInstanceState);
}
