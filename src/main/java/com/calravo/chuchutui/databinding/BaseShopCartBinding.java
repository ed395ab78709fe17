/*
 * Abstract data-binding base exposing the shop-cart LinearLayout as a final field; a subclass
 * supplies that view, and its count of observed local fields, through this constructor.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseShopCartBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout shopCartContainer;

    protected BaseShopCartBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout shopCartContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.shopCartContainer = shopCartContainer;
    }
}
