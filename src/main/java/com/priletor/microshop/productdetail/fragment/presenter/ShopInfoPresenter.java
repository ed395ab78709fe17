/*
 * One callback, made when the goods page's shop row is tapped.
 */
package com.priletor.microshop.productdetail.fragment.presenter;

/**
 * Told when the shop row of the goods page is tapped.
 */
public interface ShopInfoPresenter {

    void onShopInfoClick();
}
