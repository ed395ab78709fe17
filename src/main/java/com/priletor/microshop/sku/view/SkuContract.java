/*
 * The picker's view needs only close, which is called after a successful add to cart.
 */
package com.priletor.microshop.sku.view;

import com.priletor.core.mvp.view.MvpView;

public interface SkuContract {

    interface SkuView extends MvpView {
        /** Hands the choice back to the product page and closes the picker. */
        void close();
    }
}
