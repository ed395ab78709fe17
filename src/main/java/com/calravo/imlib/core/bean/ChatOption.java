/*
 * Mutable options with these defaults: notifications are on, no chat activity class is named, and
 * the small icon is 0 until set.
 */
package com.calravo.imlib.core.bean;

/**
 * How new messages are notified: whether at all, and which screen a notification opens.
 */
public class ChatOption {
    private boolean notificationEnabled = true;
    private String chatActivityClassName;
    /**
     * An Android resource id; 0 is never a valid one, so it means none has been given.
     */
    private int smallIcon;

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public String getChatActivityClassName() {
        return chatActivityClassName;
    }

    public void setChatActivityClassName(String chatActivityClassName) {
        this.chatActivityClassName = chatActivityClassName;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }
}
