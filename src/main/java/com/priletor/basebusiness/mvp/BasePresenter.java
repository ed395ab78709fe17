/*
 * Default presenter-side handling of request outcomes. Success, failure and empty responses are
 * only logged, while an API error whose status equals 150001 sends the app to the login route in a
 * fresh task. Showing and dismissing the loading indicator are passed on to the attached view when
 * one is present.
 */
package com.priletor.basebusiness.mvp;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.mvp.delegate.ViewDelegate;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.core.utils.log.DebugLog;

/**
 * 实现了 Model 层回调的基本功能
 */
public abstract class BasePresenter<V extends MvpView, M extends com.priletor.core.mvp.presenter.BasePresenter, R extends BaseResponse> extends ViewDelegate<V, M> implements DataView<R> {

    private static final String TAG = BasePresenter.class.getSimpleName();

    private static int LOGIN_CODE = 150001;

    PreferenceStore sharedPreferences;

    @Override
    public void onSuccess(R r) {
        DebugLog.logDebugTagged(TAG, "request success:" + (r != null ? r.toString() : ""));
    }

    @Override
    public void onFailure(Throwable e) {
        DebugLog.logErrorTagged(TAG, "request failed:" + (e != null ? e.toString() : ""));
    }

    @Override
    public void onNoResponse() {
        DebugLog.logDebugTagged(TAG, "request no response.");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onApiError(int bid, int status, String message) {
        DebugLog.logDebugTagged(TAG, "request abnormal, bid:" + bid + ", status:" + status + ", message:" + message);
        if (status == LOGIN_CODE) {
            // 会话丢失
            ARouter.getInstance()
                    .build("/login/")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(view != null ? view.getActivity() : null);
        }
    }

    @Override
    public void showLoading() {
        DebugLog.logDebugTagged(TAG, "show loading");
        // Reading the field once into a local means the null check and the call use the same
        // reference.
        V currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        DebugLog.logDebugTagged(TAG, "dismiss loading");
        V currentView = view;
        if (currentView != null) {
            currentView.hideLoading();
        }
    }
}
