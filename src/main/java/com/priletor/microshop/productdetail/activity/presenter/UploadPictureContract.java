/*
 * Contract for the upload screen, where the presenter only ever asks its view to refresh the
 * picture grid.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.core.mvp.view.MvpView;

public interface UploadPictureContract {

    interface UploadPictureView extends MvpView {
        /** The picture list changed. */
        void refreshAdapter();
    }
}
