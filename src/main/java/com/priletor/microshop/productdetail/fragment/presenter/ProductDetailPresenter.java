package com.priletor.microshop.productdetail.fragment.presenter;

/**
 * What the goods page's sub-views ask of its presenter.
 */
public interface ProductDetailPresenter {

    /** Goes to the comments page. */
    void showAllComments();

    /** Whether the product sells in a flash sale (a sale that opens at its start time). */
    boolean isFlashSale();
}
