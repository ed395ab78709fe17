/*
 * Presenter for the web view screen: on destroy it runs the base cleanup first, then releases the
 * injected model if there is one.
 */
package com.calravo.chuchutui.webview.activity;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;

/**
 * Presenter封装View的初始化以及Model各种情况的UI回调
 */
public class WebViewPresenter extends BasePresenter<WebViewView, WebViewModelImpl, BlankResponse>
        implements WebViewModel {

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) {
            model.release();
        }
    }
}
