/*
 * Bundles what a product detail page needs into one serializable object: the detail response, a
 * user-level response, a button-style response and a product-status response. One constructor
 * fills all four and another fills only the first two, leaving button style and status null. The
 * no-argument constructor plus setters lets the fields be filled one at a time. Getters return
 * exactly what was stored, so any field may be null and callers must check.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.userlevel.UserLevelResponse;
import com.priletor.microshop.productdetail.fragment.domain.ButtonStyleResponse;

import java.io.Serializable;

public class ProductDetailWrapBean implements Serializable {

    private static final long serialVersionUID = -3699757092550733127L;
    private ProductDetailBean productDetailBean;
    private UserLevelResponse bindResponse;
    private ButtonStyleResponse buttonStyleResponse;
    /**
     * Reached through getProductStatusResponse and setProductStatusResponse, whose names drop the
     * m prefix.
     */
    private ProductStatusResponse mProductStatusResponse;

    public ProductDetailWrapBean() {
    }

    public ButtonStyleResponse getButtonStyleResponse() {
        return buttonStyleResponse;
    }

    public void setButtonStyleResponse(ButtonStyleResponse buttonStyleResponse) {
        this.buttonStyleResponse = buttonStyleResponse;
    }

    public ProductDetailWrapBean(ProductDetailBean productDetailBean, UserLevelResponse bindResponse, ButtonStyleResponse buttonStyleResponse, ProductStatusResponse mProductStatusResponse) {
        this.productDetailBean = productDetailBean;
        this.bindResponse = bindResponse;
        this.buttonStyleResponse = buttonStyleResponse;
        this.mProductStatusResponse = mProductStatusResponse;
    }

    /**
     * Button style and product status stay null here; set them later through their setters if they
     * are needed.
     */
    public ProductDetailWrapBean(ProductDetailBean productDetailBean, UserLevelResponse bindResponse) {
        this.productDetailBean = productDetailBean;
        this.bindResponse = bindResponse;
    }

    public ProductDetailBean getProductDetailBean() {
        return productDetailBean;
    }

    public void setProductDetailBean(ProductDetailBean productDetailBean) {
        this.productDetailBean = productDetailBean;
    }

    public UserLevelResponse getBindResponse() {
        return bindResponse;
    }

    public void setBindResponse(UserLevelResponse bindResponse) {
        this.bindResponse = bindResponse;
    }

    public ProductStatusResponse getProductStatusResponse() {
        return mProductStatusResponse;
    }

    public void setProductStatusResponse(ProductStatusResponse productStatusResponse) {
        mProductStatusResponse = productStatusResponse;
    }
}
