/*
 * Callbacks from message rows to their page: resend a failed message, open an image, or follow a
 * link with its title.
 */
package com.calravo.imlib.ui.callback;

import com.calravo.imlib.core.message.MessageContent;

/**
 * What a chat row reports back to the chat page.
 */
public interface MessageCallback {
    void onResendClick(MessageContent message);

    void onImageClick(MessageContent message);

    void onLinkClick(String title, String url);
}
