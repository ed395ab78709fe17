/*
 * Request presenter whose createObservable returns null; release disposes the held subscription
 * while it is still active and then drops the model callback.
 */
package com.calravo.chuchutui.webview.activity;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class WebViewModelImpl extends RequestPresenter<WebViewModel, BlankResponse> {
    /**
     * Set directly by WebViewModelMembersInjector after the base-class injections.
     */
    PreferenceStore sharedPrefs;

    @Override
    public Observable createObservable() {
        return null;
    }

    private Disposable disposable;

    /**
     * A second call does nothing more: a disposed subscription is skipped and the callback is
     * already null.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mModelCallback = null;
    }
}
