/*
 * Abstract row model that the conversation list reads for display, ordering and unread badges, and
 * acts on to mark messages read or to open the chat.
 */
package com.priletor.imgroupchat.conversation.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;

/**
 * One row of the conversation list: who, the last message, unread count, and how to open it.
 */
public abstract class ConversationItem {
    /**
     * Free slot for caller data; this class never reads it.
     */
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract TIMConversationType getType();

    /** The peer: a group id or a user id. */
    public abstract String getIdentify();

    public abstract String getLastMessageSummary();

    /** Time of the last message in milliseconds (0 without messages). */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract void navToDetail(Context context);
}
