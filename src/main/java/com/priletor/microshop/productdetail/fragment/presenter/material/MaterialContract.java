/*
 * Declares two contracts for the materials tab. MaterialView is a paged list that also exposes the
 * product and tracking ids, the material type and the product bean, and reacts to link visibility
 * and removed rows. MaterialPresenterView holds the callbacks for a loaded page, a deletion's
 * success or failure, and the mini-program card's data or error.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import com.priletor.basebusiness.baserv.view.RvPageView;
import com.priletor.microshop.model.MaterialMinpResponse;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialData;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;

/**
 * The materials tab and its presenter.
 */
public interface MaterialContract {

    interface MaterialView extends RvPageView {
        String getTrackId();

        String getAdId();

        String getProductId();

        String getProductName();

        /** "1": the official materials; other values: the user's own uploads. */
        String getType();

        boolean isTypeOne();

        ProductBean getProductBean();

        void setLinkVisible(boolean isShare);

        /**
         * Told which list position lost its item.
         */
        void onItemRemoved(int pos);
    }

    /** The presenter as MaterialModel tells it of deletions and the mini-program card (and of each loaded page). */
    interface MaterialPresenterView {
        void onMaterialLoaded(MaterialData data);

        void onItemDeleted(MaterialItemBean item);

        void onDeleteFailed();

        void onMinpDataLoaded(MaterialMinpResponse.MaterialMinpData minpData);

        void onMinpFailed(Throwable e);
    }
}
