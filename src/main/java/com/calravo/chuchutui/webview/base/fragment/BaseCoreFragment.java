/*
 * Abstract fragment that builds its root view once and reuses it across view re-creations,
 * detaching it from any old parent first. Each created view is followed by initView and
 * initListener, and activity creation by initData with the saved state or, failing that, the
 * arguments. Arguments are copied into the saved state, so both sources carry them. Resume and
 * pause are forwarded to a bridge when one is set.
 */
package com.calravo.chuchutui.webview.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.chuchutui.view.ViewFinder;
import com.calravo.chuchutui.webview.base.activity.ActivityBridge;
import com.calravo.core.utils.log.Logger;

/**
 * 针对基本Fragment的封装
 */
public abstract class BaseCoreFragment extends Fragment implements LifecycleCallbacks {

    protected Activity hostActivity;

    private ActivityBridge bridge;

    /**
     * True until onAttach and again from the start of onDetach.
     */
    protected boolean detached = true;
    /**
     * Tracks the last value from onHiddenChanged.
     */
    private boolean hidden = false;

    protected View rootView = null;

    protected ViewFinder viewHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        hostActivity = activity;

        detached = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        // rootView只创建一次，重复创建时先从原来的父View中移除
        if (rootView == null) {
            // Runs only when no root view is cached, so onViewInflated fires once per fragment
            // instance.
            rootView = createContentView(inflater, container, savedInstanceState);
            onViewInflated();
        }

        ViewGroup rootParent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so a reused root is removed from its old one before
        // being returned.
        if (rootParent != null) {
            rootParent.removeView(rootView);
        }

        // A new helper is made on every call, even when the root is reused.
        viewHelper = new ViewFinder(rootView);

        return rootView;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs for each view creation, including those that return the cached root, so setup here
        // repeats.
        initView();
        initListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData(resolveArguments(savedInstanceState));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the root here lets the next onCreateView hand it to a new container.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The flag is set before super, so it already reads true while the detach is being
        // handled.
        detached = true;
        super.onDetach();

        hostActivity = null;
    }

    @Override
    public void onStop() {
        super.onStop();

        // The logLifecycle hook, empty by default, receives the phase name here and in onResume.
        logLifecycle("onStop");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != bridge) {
            bridge.onPageResume(getActivity(), this);
        }

        logLifecycle("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != bridge) {
            bridge.onPagePause(getActivity(), this);
        }

    }

    /**
     * onCreateView 生命周期中使用(只会在rootView创建时触发一次)
     */
    protected void onViewInflated() {

    }

    /**
     * Both helpers return this so visibility changes can be chained.
     */
    protected BaseCoreFragment hideView(View view) {
        ViewUtils.setVisible(view, false);
        return this;
    }

    protected BaseCoreFragment showView(View view) {
        ViewUtils.setVisible(view, true);
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logRestoredState(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    /**
     * 保存instance信息，把arguments的信息添加到bundle中
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (getArguments() != null) {
            // Arguments are written before super, so super's entries win on a shared key, and
            // resolveArguments later gets them back.
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    private void logRestoredState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        } else {

            Logger.log("trace[BaseCoreFragment]",
                    "restoreInstanceState-->" + savedInstanceState);
        }
    }

    /**
     * 如果bundle为空的话，则从argument中获取bundle
     *
     * @param savedInstanceState
     * @return
     */
    protected Bundle resolveArguments(Bundle savedInstanceState) {
        // Returns null when there is neither saved state nor arguments.
        if (savedInstanceState != null) {
            return savedInstanceState;
        }
        return getArguments();
    }

    /**
     * 生命周期回调，默认不做处理
     *
     * @param msg
     */
    public void logLifecycle(String msg) {
    }
}
