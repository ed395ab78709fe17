/*
 * Model part of the splash screen, extending RequestPresenter for UnitVersionResponse. Its dispose
 * method is called by SplashPresenter.onDestroy.
 */
package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.splash.model.UnitVersionResponse;

import io.reactivex.Observable;

/**
 * description: 闪屏页接口
 * <p>
 */
public class SplashModel extends RequestPresenter<SplashPresenterContract, UnitVersionResponse>{

    PreferenceStore sharedPrefs;
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public Observable createObservable() {
        return null;
    }

    public void dispose(){
        // Only a held, still-live subscription is disposed, so repeated calls do nothing.
        if (disposable != null && ! disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
