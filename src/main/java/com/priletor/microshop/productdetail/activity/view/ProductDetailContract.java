/*
 * Declares what a product detail presenter asks of its screen: it hands over the pager adapter and
 * tab titles, reads the coupon, ad and track ids and the launch query, and reports when nothing
 * can be shown.
 */
package com.priletor.microshop.productdetail.activity.view;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailViewPagerAdapter;

import java.util.List;

/**
 * The product detail screen as its presenter sees it.
 */
public interface ProductDetailContract {

    interface ProductDetailView extends MvpView {

        void setPagerAdapter(ProductDetailViewPagerAdapter adapter);

        void showTabs(List<String> tabs);

        String getCouponId();

        /** Nothing to show: the product could not be loaded (code: the API status, or -1). */
        void showEmpty(int code);

        String getAdId();

        String getTrackId();

        String getQuery();

        /** Goes to the page the launch query asked for. */
        void restorePageIndex();
    }
}
