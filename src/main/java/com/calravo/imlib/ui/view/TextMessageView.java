/*
 * Text row: describe casts the bound message to TextMessage and shows its text, so only
 * TextMessage instances may be bound here.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.TextMessage;

/**
 * Chat row of text message.
 */
public class TextMessageView extends MessageView {

    public TextMessageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return ((TextMessage) message).getText();
    }
}
