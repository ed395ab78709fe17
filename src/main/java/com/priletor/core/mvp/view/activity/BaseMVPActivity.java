/*
 * Base activity for MVP screens: its Dagger parent injects the presenter, and each lifecycle
 * callback is forwarded to that presenter when one is set. In onCreate it picks a start-up Bundle,
 * saved state if present and otherwise the intent extras, and passes it to onPostCreate and then
 * to the presenter. Only after that does it build views through initView. onDestroy clears the
 * presenter, so every forwarding method checks it for null. One Toast and one loading view are
 * created lazily and then reused.
 */
package com.priletor.core.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.core.base.presenter.MvpPresenter;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.state.ViewStateCallbacks;
import com.priletor.core.util.ToastUtil;

public abstract class BaseMVPActivity<P extends MvpPresenter> extends DaggerActivity implements MvpView {

// ------------------------------------------------------------------------
//    members
// ------------------------------------------------------------------------

    protected P presenter;
    /**
     * Created on the first toast call and reused afterwards, so later calls only change its text
     * and show it again.
     */
    private Toast toast;
    /**
     * True when onCreate received a saved-state Bundle, meaning the activity is being recreated
     * rather than launched fresh.
     */
    protected boolean restored;

    /**
     * Built lazily by createLoadingView on the first showLoading; if the subclass returns null,
     * the loading calls do nothing.
     */
    private ViewStateCallbacks loadingView;

// ------------------------------------------------------------------------
//    lifecycle
// ------------------------------------------------------------------------

    @Override protected void onCreate(Bundle savedInstanceState) {
        // DaggerActivity.onCreate injects before its parent runs, so injected fields, presenter
        // included, are set by the time the checks below run.
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        // Fills route-parameter fields from the intent before the Bundle is read and onPostCreate
        // runs.
        ARouter.getInstance().inject(this);
        restored = savedInstanceState != null;
        // restored state takes precedence over the launching intent's extras
        Bundle bundle = restored ? savedInstanceState :
            ((getIntent() == null) ? null : getIntent().getExtras());
        // Example: after a rotation, restored is true and the saved Bundle is passed; on a fresh
        // launch with no extras, bundle is null.
        onPostCreate(bundle, restored);

        // The delegate is set up before any presenter lifecycle call, and the presenter sees the
        // Bundle before initView builds the views.
        if (presenter != null) {
            presenter.initDelegate();
            presenter.onCreate(bundle);
            presenter.onPostCreate(bundle, restored);
        }

        initView();
        showError();
        showEmpty();
        showContent();
    }

    @Override protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            // Clearing the reference makes any later forwarding call skip the presenter.
            presenter = null;
        }
        releaseLoading();
    }

    @Override public void showLoading() {
        if (loadingView == null) {
            loadingView = createLoadingView();
        }
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    protected abstract ViewStateCallbacks createLoadingView();

    /**
     * Calls onReload only if a loading view was ever created; onDestroy calls this after the
     * presenter is torn down.
     */
    public void releaseLoading() {
        if (loadingView != null) {
            loadingView.onReload();
        }
    }

    public void showToastRes(@StringRes int res) {
        showToastResWithDuration(res, Toast.LENGTH_SHORT);
    }

    /**
     * Does nothing once the activity is finishing or destroyed. The duration only applies when the
     * toast is first made; later calls through either toast method reuse it and change just the
     * text.
     */
    public void showToastResWithDuration(@StringRes int res, int duration) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (toast == null) {
            toast = ToastUtil.makeToast(getActivity(), res, duration);
        }
        else {
            toast.setText(res);
        }

        toast.show();
    }

    @Override
    public void showMessage(String text) {
        showToastWithDuration(text, Toast.LENGTH_SHORT);
    }

    public void showToastWithDuration(String text, int duration) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (toast == null) {
            toast = ToastUtil.makeToast(getActivity(), text, duration);
        }
        else {
            toast.setText(text);
        }

        toast.show();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * isDestroyed exists only from API 17, hence the version check; older devices check
     * isFinishing alone.
     */
    public boolean isFinishingOrDestroyed() {
        boolean isFinished = isFinishing();
        if (Build.VERSION.SDK_INT > 16) {
            isFinished = isFinished || isDestroyed();
        }
        return isFinished;
    }

    protected abstract void initView();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent == null ? null : intent.getExtras();
        // A reused activity gets its new extras through onPostCreate with restored false; the
        // presenter is not told about the new intent.
        onPostCreate(bundle, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into the same Bundle that a later onCreate reads back as restored
        // state.
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }
}
