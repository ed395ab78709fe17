/*
 * Fixed hosts of the shop: the API base that both API clients pass to create, and the H5 pages of
 * the cart and of order confirmation.
 */
package com.priletor.microshop.business.repository;

/**
 * Hosts and pages of the shop.
 */
public class ProductUrls {

    /** The shop API host. */
    public static final String BASE_URL = "https://api.shop.example/";

    public static final String CART_URL = "https://h5.shop.example/app/static/cart/cart.html";

    /**
     * The same cart page with a type=LBS query.
     */
    public static final String CART_LBS_URL = "https://h5.shop.example/app/static/cart/cart.html?type=LBS";

    public static final String ORDER_CONFIRM_URL = "https://h5.shop.example/app/static/order/confirm.html";
}
