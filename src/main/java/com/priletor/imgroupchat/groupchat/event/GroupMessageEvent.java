/*
 * Carries one IM message over the EventBus. ChatPresenter.handleGroupMessageEvent adds it only if
 * it belongs to the open conversation and is not already listed.
 */
package com.priletor.imgroupchat.groupchat.event;

import com.tencent.imsdk.TIMMessage;

/**
 * A new group message told on the EventBus.
 */
public class GroupMessageEvent {
    private final TIMMessage message;

    public GroupMessageEvent(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }
}
