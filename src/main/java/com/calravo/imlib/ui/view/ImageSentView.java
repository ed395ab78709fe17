/*
 * Image row that draws the same fixed placeholder label as ImageMessageView; a bubble tap hands
 * the message to the callback's onImageClick, if a callback was set.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.MessageContent;

/**
 * Chat row of imagesent.
 */
public class ImageSentView extends MessageView {

    public ImageSentView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected CharSequence describe(MessageContent message) {
        return "[图片]";
    }

    @Override
    protected void onBubbleClick(MessageContent message) {
        // messageCallback stays null until setMessageCallback is called.
        if (messageCallback != null) {
            messageCallback.onImageClick(message);
        }
    }
}
