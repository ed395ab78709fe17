/*
 * Template for IM fragments, split over the fragment lifecycle: the presenter is created in
 * onCreate, before any view exists, and the setup steps run in onViewCreated. onViewCreated runs
 * again whenever the view is recreated, while onCreate and onDestroy run once per fragment, so the
 * setup steps and presenter.onCreate can run several times for one presenter.
 */
package com.calravo.imlib.core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.ui.ViewFinder;

/**
 * IM fragment, the fragment form of {@link BaseCoreMVPActivity}: the presenter is created with the
 * fragment, the view shows getLayoutId, then initViews, initEvents and initData run, and the
 * presenter is told the page is created.
 */
public abstract class BaseCoreMVPFragment extends Fragment {

    protected ViewFinder viewFinder;
    private BasePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewFinder = new ViewFinder(view);
        initViews();
        initEvents();
        initData(savedInstanceState);
        // The presenter gets the host activity's intent; the fragment's arguments are not passed.
        presenter.onCreate(getActivity().getIntent());
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected abstract BasePresenter createPresenter();

    protected abstract BaseView getPresenterView();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initEvents();
}
