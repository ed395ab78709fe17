/*
 * Row whose describe ignores the message and returns one fixed caption; it keeps the base class's
 * empty bubble-click handler, so taps do nothing.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;

/**
 * Chat row of markcustomer.
 */
public class MarkCustomerView extends MessageView {

    public MarkCustomerView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return "请对本次服务进行评价";
    }
}
