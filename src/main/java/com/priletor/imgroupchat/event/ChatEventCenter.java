/*
 * Single listener, registered with the IM SDK when first requested, that rebroadcasts each
 * incoming message to java.util.Observable observers.
 */
package com.priletor.imgroupchat.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hands every new IM message to its observers (one notification per message).
 */
public class ChatEventCenter extends Observable implements TIMMessageListener {
    private static ChatEventCenter instance;

    private ChatEventCenter() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized ChatEventCenter getInstance() {
        if (instance == null) {
            instance = new ChatEventCenter();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // notifyObservers clears the changed flag, so the flag is set again for every message;
            // otherwise only the first message of a batch would reach the observers.
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
