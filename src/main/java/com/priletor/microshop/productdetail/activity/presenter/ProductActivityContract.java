/*
 * Contracts for the detail screen's QR features: a view that only shows a promotion image, and a
 * callback that turns the generic DataView events into QR-specific methods.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;

public interface ProductActivityContract {

    /**
     * This receives only the image URL, after QrPromotePresenter has checked that the response
     * holds one.
     */
    interface QrPromoteView extends MvpView {
        void showPromoteImage(String url);
    }

    /** Told the outcome of a QR request (QrPromoteModel) in the material tab's words. */
    interface QrCallback extends DataView<QrResponse> {
        void setActionType(MaterialPresenter.ActionType actionType);

        void hideLoading();

        void showToast(String toast);

        void showToast(int toastId);

        void onStatus(int responseCode, int errCode, String errMsg);

        void onQrResponse(QrResponse qr);

        void onQrError(Throwable error);

        void onEmpty();

        /**
         * These defaults forward each DataView event to its named counterpart, so implementers
         * only write the QR-specific methods.
         */
        @Override
        default void onSuccess(QrResponse qr) {
            onQrResponse(qr);
        }

        @Override
        default void onFailure(Throwable e) {
            onQrError(e);
        }

        @Override
        default void dismissLoading() {
            hideLoading();
        }

        @Override
        default void onNoResponse() {
            onEmpty();
        }

        /**
         * The arguments keep their order: bid becomes responseCode, status becomes errCode and
         * message becomes errMsg.
         */
        @Override
        default void onApiError(int bid, int status, String message) {
            onStatus(bid, status, message);
        }
    }
}
