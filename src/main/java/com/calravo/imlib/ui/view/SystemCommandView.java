/*
 * Row for system commands: the message is cast to SysCommandMessage and its info string becomes
 * the bubble text. Any other message type makes the cast throw.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.SysCommandMessage;

/**
 * Chat row of systemcommand.
 */
public class SystemCommandView extends MessageView {

    public SystemCommandView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return ((SysCommandMessage) message).getInfo();
    }
}
