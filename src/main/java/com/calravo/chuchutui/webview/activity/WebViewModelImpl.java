package com.calravo.chuchutui.webview.activity;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;

import io.reactivex.b0.b_2;
import io.reactivex.n;

/**
 * Request presenter with no network request of its own; createObservable returns null.
 */
public class WebViewModelImpl extends RequestPresenter<WebViewModel, BlankResponse> {
    PreferenceStore sharedPrefs;

    @Override
    public n createObservable() {
        return null;
    }

    private b_2 disposable;

    /**
     * Disposes any pending subscription and drops the callback so results are not delivered after
     * release.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mModelCallback = null;
    }
}
