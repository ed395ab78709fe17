/*
 * Builds a fragment's view from a layout resource with ButterKnife binding, runs three subclass
 * hooks once the view exists, and releases the binding when the view goes. The order is
 * createView, then onViewCreated (initViews, initListeners, loadData), then onDestroyView, which
 * unbinds; onPostCreate hands the bundle to onInit.
 */
package com.priletor.basebusiness.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.core.mvp.view.fragment.BaseMVPFragment;
import com.priletor.core.prefs.PreferenceStore;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 业务Fragment基类: 按 getLayoutId 创建视图并绑定, 随后依次调用 initViews, initListeners, loadData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseMVPFragment<P> {

    PreferenceStore sharedPreferences;

    private Unbinder unbinder;

    /**
     * 布局资源id; 不用布局的子类改写 createView
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before listeners are attached, and data loads last so its results land
        // on wired views.
        initViews();
        initListeners();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeated onDestroyView does not unbind the same binding twice.
            unbinder = null;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle, boolean restoreSavedInstanceState) {
        onInit(bundle, restoreSavedInstanceState);
    }

    /**
     * 读取参数
     */
    public void onInit(Bundle bundle, boolean restoreSavedInstanceState) {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showContent() {
    }
}
