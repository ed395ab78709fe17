/*
 * Holds the list of picked messages. ConversationSender.send forwards them in list order and does
 * nothing when the list is null.
 */
package com.priletor.imgroupchat.groupchat.helper;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * The messages picked in a chat to be forwarded; posted sticky for the forward screen.
 */
public class ChatSelectEvent {
    private final List<TIMMessage> messages;

    public ChatSelectEvent(List<TIMMessage> messages) {
        this.messages = messages;
    }

    public List<TIMMessage> getMessages() {
        return messages;
    }
}
