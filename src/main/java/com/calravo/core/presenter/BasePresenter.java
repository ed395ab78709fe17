/*
 * Holds a screen's view from construction or attachView until onDestroy clears it, so getView
 * returns null after that and callers must check for it.
 */
package com.calravo.core.presenter;

import com.calravo.core.mvp.BaseView;

/**
 * Presenter of a calravo core MVP screen: holds the screen's view callback until the screen is
 * destroyed.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Drops the view so callbacks after the screen is gone reach nothing.
     */
    public void onDestroy() {
        view = null;
    }
}
