/*
 * Renders the row that opens a conversation: describe ignores the message and always returns one
 * fixed caption, so every such bubble is identical.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;

/**
 * Chat row of conversationstart.
 */
public class ConversationStartView extends MessageView {

    public ConversationStartView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return "客服已接入";
    }
}
