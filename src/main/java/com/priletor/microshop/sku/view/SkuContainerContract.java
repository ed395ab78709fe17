/*
 * The container view shows the picker fragment and learns of its dismissal.
 */
package com.priletor.microshop.sku.view;

import com.priletor.core.mvp.view.MvpView;

public interface SkuContainerContract {

    interface View extends MvpView {
        void showFragment();

        void onSkuDismissed();
    }
}
