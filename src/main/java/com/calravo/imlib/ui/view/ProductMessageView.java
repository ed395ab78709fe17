/*
 * Product row with text identical to ProductCardView, built from the name and price of the bound
 * message, which must be a ProductMessage.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.ProductMessage;

/**
 * Chat row of product message.
 */
public class ProductMessageView extends MessageView {

    public ProductMessageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return productText((ProductMessage) message);
    }

    private static CharSequence productText(ProductMessage message) {
        // Because the price is checked for null, the row reads just the label and the name when no
        // price is set.
        return "[商品] " + (message.getProductName() == null ? "" : message.getProductName())
                + (message.getProductPrice() == null ? "" : " ￥" + message.getProductPrice());
    }
}
