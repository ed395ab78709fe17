/*
 * Order row whose bubble is a fixed label followed by the order number and then, when present, a
 * space, a currency sign and the price. A null number leaves just the label and the price part.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;

/**
 * Chat row of order card.
 */
public class OrderCardView extends MessageView {

    public OrderCardView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return orderText((OrderMessage) message);
    }

    private static CharSequence orderText(OrderMessage message) {
        return "[订单] " + (message.getOrderNumber() == null ? "" : message.getOrderNumber())
                + (message.getOrderPrice() == null ? "" : " ￥" + message.getOrderPrice());
    }
}
