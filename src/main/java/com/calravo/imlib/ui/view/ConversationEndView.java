/*
 * Renders the row that closes a conversation: describe ignores the message and always returns one
 * fixed caption, so every such bubble reads the same.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;

/**
 * Chat row of conversationend.
 */
public class ConversationEndView extends MessageView {

    public ConversationEndView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return "会话已结束";
    }
}
