/*
 * Adapts an IM SDK conversation to the row model by asking the conversation for each value on
 * every call, so nothing goes stale but nothing is cached either.
 */
package com.priletor.imgroupchat.conversation.model;

import android.content.Context;

import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

/**
 * A conversation of the IM SDK as a row of the conversation list.
 */
public class ConversationWrapper extends ConversationItem {
    private final TIMConversation conversation;

    public ConversationWrapper(TIMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public TIMConversationType getType() {
        return conversation.getType();
    }

    @Override
    public String getIdentify() {
        return conversation.getPeer();
    }

    @Override
    public String getLastMessageSummary() {
        TIMMessage last = conversation.getLastMsg();
        // An empty conversation gives an empty summary instead of calling ChatPresenter.summary
        // with null.
        return last == null ? "" : ChatPresenter.summary(last);
    }

    @Override
    public long getLastMessageTime() {
        TIMMessage last = conversation.getLastMsg();
        // The SDK timestamp counts seconds; multiplying by 1000 gives milliseconds, e.g. 90
        // becomes 90000.
        return last == null ? 0 : last.timestamp() * 1000;
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        conversation.setReadMessage();
    }

    @Override
    public void navToDetail(Context context) {
        // Opens the chat by peer and type, so group chats and one-to-one chats share one screen.
        IMChatActivity.start(context, conversation.getPeer(), conversation.getType());
    }
}
