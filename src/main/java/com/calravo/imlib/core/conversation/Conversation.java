/*
 * Plain data with no checks; IMConversationService.toConversations fills it from a stored row,
 * setting id 0 when the row has none and always setting a UserInfo.
 */
package com.calravo.imlib.core.conversation;

import com.calravo.imlib.core.message.UserInfo;

/**
 * A conversation row as the screens show it: peer, latest message, time and unread count.
 */
public class Conversation {
    private long id;
    private String targetId;
    private String latestMessage;
    /**
     * Copied from the stored latest message time.
     */
    private long time;
    private long unReadMessageCount;
    /**
     * Its name falls back to the stored conversation name, and its portrait may be null, as
     * toConversations builds it.
     */
    private UserInfo user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(long unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
