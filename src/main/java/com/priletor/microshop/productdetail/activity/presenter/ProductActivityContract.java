package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.core.mvp.view.MvpView;

public interface ProductActivityContract {

    interface QrPromoteView extends MvpView {
        void showPromoteImage(String url);
    }
}
