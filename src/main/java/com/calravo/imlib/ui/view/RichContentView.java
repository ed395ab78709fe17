/*
 * Row whose bubble shows the message's getContent string unchanged; MessageView.bind turns a null
 * or empty result into empty text.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.MessageContent;

/**
 * Chat row of richcontent.
 */
public class RichContentView extends MessageView {

    public RichContentView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return message.getContent();
    }
}
