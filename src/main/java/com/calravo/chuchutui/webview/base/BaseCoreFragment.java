/*
 * Base fragment that inflates its root view once and reuses it whenever the view is recreated,
 * then drives the CoreView hooks. initViews and initListeners run from onViewCreated. initData
 * runs from onActivityCreated with the saved-state bundle if there is one, otherwise with
 * getArguments. The arguments are copied into the saved state, so initData still receives them
 * after recreation. Resume and pause are forwarded to a LifecycleDelegate when one is set, and
 * onLifecycleEvent gives subclasses a named hook for onResume and onStop.
 */
package com.calravo.chuchutui.webview.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.ui.ViewFinder;

public abstract class BaseCoreFragment extends Fragment implements FragmentMarker, CoreView {

    /**
     * root view 是否创建过，只创建一次
     */
    protected View rootView = null;

    /**
     * view finder helper
     */
    protected ViewFinder viewHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private LifecycleDelegate lifecycleDelegate;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // rootView survives onDestroyView, so a later onCreateView returns the same view and
        // onRootViewCreated runs only on the first inflation, while initViews and initListeners
        // run again each time.
        if (rootView == null) {
            rootView = inflateContentView(inflater, container, savedInstanceState);
            onRootViewCreated();
        }

        // A reused root may still be attached to its old container; detaching it first avoids the
        // IllegalStateException Android throws when a view that already has a parent is added.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // A new ViewFinder is bound to the root on every call, even when the root itself is
        // reused.
        viewHelper = new ViewFinder(rootView);
        return rootView;
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void onRootViewCreated() {
        // 默认无需处理
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(resolveArguments(savedInstanceState));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching here as well lets the kept root be added to a fresh container on the next
        // onCreateView.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        onLifecycleEvent("onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != lifecycleDelegate) {
            lifecycleDelegate.onActivityResumed(getActivity(), this);
        }
        onLifecycleEvent("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != lifecycleDelegate) {
            lifecycleDelegate.onActivityPaused(getActivity(), this);
        }
    }

    /**
     * 生命周期事件回调，默认不处理
     *
     * @param event 事件名称，如 onResume、onStop
     */
    public void onLifecycleEvent(String event) {

    }

    protected BaseCoreFragment clearFitsSystemWindows(View v) {
        ViewUtils.setFitsSystemWindows(v, false);
        return this;
    }

    protected BaseCoreFragment setFitsSystemWindows(View v) {
        ViewUtils.setFitsSystemWindows(v, true);
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Restoring runs before super.onCreate and only logs the saved bundle.
        restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getArguments() != null) {
            // Copying the arguments lets resolveArguments return them from the saved bundle after
            // recreation.
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        DebugLog.d("jdoe[BaseCoreFragment]", "restoreInstanceState-->" + savedInstanceState);
    }

    protected Bundle resolveArguments(Bundle savedInstanceState) {
        // On a fresh start the saved bundle is null and getArguments is used, which may itself be
        // null; after recreation the saved bundle holds the copied arguments plus the framework's
        // own keys.
        if (savedInstanceState != null) {
            return savedInstanceState;
        }
        return getArguments();
    }
}
