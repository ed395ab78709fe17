/*
 * Sits between an injected view and an injected presenter, forwarding each host lifecycle call to
 * an Rx lifecycle provider so presenter streams can be cut off at the host's DESTROY event. The
 * members injector fills applicationContext, model and view, and initDelegate must then choose the
 * provider before onCreate. In onCreate the delegate registers itself as the presenter's callback
 * and replays saved arguments. Later the presenter asks bindToLifecycle for a transformer tied to
 * the provider's events. onDestroy emits the last event and drops the view and presenter.
 */
package com.priletor.core.mvp.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.priletor.core.base.presenter.MvpPresenter;
import com.priletor.core.mvp.presenter.ModelCallback;
import com.priletor.core.mvp.presenter.PresenterContract;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.lifecycle.ActivityLifecycleProvider;
import com.priletor.core.mvp.view.lifecycle.FragmentLifecycleProvider;
import com.priletor.core.mvp.view.lifecycle.LifecycleHost;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ViewDelegate<V extends MvpView, M extends PresenterContract> implements MvpPresenter, ModelCallback {

    /**
     * Package-private so ViewDelegate_MembersInjector, in the same package, can write it.
     */
    Context applicationContext;
    /**
     * Gets this delegate as its callback in onCreate and is set to null in onDestroy.
     */
    protected M model;
    protected V view;
    /**
     * Set by initDelegate; it decides which DESTROY constant bindToLifecycle waits for.
     */
    protected boolean isActivity;
    /**
     * Stays null until initDelegate runs, which is why most forwarding methods check it before
     * use.
     */
    protected LifecycleHost lifecycleDelegate;

    /**
     * Drops the message when no view is attached, for example after onDestroy.
     */
    public void showMessage(String message) {
        if (view == null) {
            return;
        }
        view.showMessage(message);

    }

    public FragmentActivity getActivity() {
        if (view == null) {
            return null;
        }
        return view.getActivity();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Must run after the view is injected and before onCreate. Otherwise the view is null,
     * the fragment provider is chosen, and lifecycle events before this call are never recorded.
     */
    @Override
    public void initDelegate() {
        // Only an activity view is itself an Activity; a fragment view is not.
        isActivity = view instanceof Activity;
        if (isActivity) {
            lifecycleDelegate = new ActivityLifecycleProvider();
        } else {
            lifecycleDelegate = new FragmentLifecycleProvider();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, boolean isRecreated) {

    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The callback is set before the arguments are read, so streams started from
        // onInitArguments can already call bindToLifecycle.
        if (model != null) {
            model.setModelCallback(this);
        }

        // CREATE is emitted before the presenter reads its arguments, so a stream bound there sees
        // the host as already created.
        if (lifecycleDelegate != null)
            lifecycleDelegate.onCreate(savedInstanceState);
        // Runs only on recreation, when a saved Bundle exists; a first launch skips it.
        if (savedInstanceState != null && model != null) {
            model.onInitArguments(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onStart();
        }
    }

    @Override
    public void onResume() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onPause();
        }
    }

    @Override
    public void onStop() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        }
        // The references are cleared only after DESTROY is emitted, so streams bound until DESTROY
        // complete first. After this, showMessage does nothing and getActivity returns null.
        this.view = null;
        this.model = null;
    }

    @Override
    public void onAttach() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onAttach();
        }
    }

    @Override
    public void onCreateView() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onCreateView();
        }
    }

    @Override
    public void onDestroyView() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        lifecycleDelegate.onDetach();
    }

    /**
     * Returns a transformer that completes the stream the first time the host emits DESTROY.
     * Activity and fragment providers use different event enums, so isActivity picks the matching
     * constant. initDelegate must have run first.
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        if (isActivity) {
            return lifecycleDelegate.bindUntilEvent(ActivityEvent.DESTROY);
        } else {
            return lifecycleDelegate.bindUntilEvent(FragmentEvent.DESTROY);
        }
    }
}
