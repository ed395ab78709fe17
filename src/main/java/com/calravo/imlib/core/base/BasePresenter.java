/*
 * Holds the view given at construction and never changes it; onCreate and onDestroy do nothing
 * unless a subclass overrides them.
 */
package com.calravo.imlib.core.base;

import android.content.Intent;

import com.calravo.core.mvp.BaseView;

/**
 * Presenter of an IM page; it is told when the page is created (with its intent) and destroyed.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void onCreate(Intent intent) {
    }

    public void onDestroy() {
    }
}
