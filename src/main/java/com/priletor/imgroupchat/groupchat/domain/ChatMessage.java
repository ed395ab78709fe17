/*
 * Wraps one IM message as a chat list item; from is only a shorthand for the constructor.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.imgroupchat.groupchat.adapter.ChatMessageDelegate;
import com.tencent.imsdk.TIMMessage;

/**
 * One row of the chat list: the IM message it shows.
 */
public class ChatMessage implements ViewTypeItem {
    private final TIMMessage data;

    public ChatMessage(TIMMessage data) {
        this.data = data;
    }

    public static ChatMessage from(TIMMessage message) {
        return new ChatMessage(message);
    }

    public TIMMessage getData() {
        return data;
    }

    @Override
    public String getViewType() {
        // Returning the delegate's class name makes the list use ChatMessageDelegate for every
        // ChatMessage row.
        return ChatMessageDelegate.class.getName();
    }
}
