/*
 * A serializable flag for whether the goods page shows its cart button. It is false unless set.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class BtnCtrlShowBean implements Serializable {
    private boolean cartBtn;

    public boolean isCartBtn() {
        return cartBtn;
    }

    public void setCartBtn(boolean cartBtn) {
        this.cartBtn = cartBtn;
    }
}
