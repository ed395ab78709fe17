/*
 * Row whose describe ignores the message entirely and always returns one fixed bracketed caption;
 * taps on its bubble do nothing.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;

/**
 * Chat row of unknown message.
 */
public class UnknownMessageView extends MessageView {

    public UnknownMessageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return "[暂不支持的消息]";
    }
}
