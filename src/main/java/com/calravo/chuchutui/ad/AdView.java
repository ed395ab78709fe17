/*
 * Holder of the callback interface that the splash ad screen implements. AdPresenter calls showAd
 * and closeAd on it.
 */
package com.calravo.chuchutui.ad;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * View contract of the splash ad screen.
 */
public interface AdView {

    interface AdViewCallback extends ActivityView {
        /**
         * An ad arrived: the screen asks the presenter to load it into its image view.
         */
        void showAd();

        /**
         * No ad, its time is up, or it was opened.
         */
        void closeAd();
    }
}
