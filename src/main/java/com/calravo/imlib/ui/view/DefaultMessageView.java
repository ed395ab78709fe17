/*
 * Fallback row: describe shows the text of a TextMessage and, for any other type, the message's
 * generic getContent string, so no cast can fail here.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.TextMessage;

/**
 * Chat row of default message.
 */
public class DefaultMessageView extends MessageView {

    public DefaultMessageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return message instanceof TextMessage ? ((TextMessage) message).getText() : message.getContent();
    }
}
