/*
 * Base presenter that holds a context and a lifecycle callback, and runs Rx streams on the IO
 * scheduler with results delivered on the Android main thread.
 */
package com.priletor.core.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<L extends ModelCallback> implements PresenterContract<L> {

    protected Context mContext;
    protected L mModelCallback;

    @Override
    public void setModelCallback(L listener) {
        mModelCallback = listener;
    }

    @Override
    public boolean onInitArguments(Bundle argments) {
        return false;
    }

    public void onSaveInstanceState(Bundle toSave) {
    }

    /**
     * Requires setModelCallback to have run first. compose binds the stream to the callback's
     * lifecycle, so it completes at the bound event. Both consumers run on the main thread.
     */
    public Disposable toSubscribe(Observable observable, Consumer onSuccess, Consumer<Throwable> onError){
        return observable
                .compose(mModelCallback.<Object>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
