// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one conversation; sending stores the message in memory and tells the message listeners,
// history and the draft come back from what was stored.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;
    private int readCount;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Storing the message, notifying the listeners and calling the callback all happen
     * synchronously on the caller's thread with no network, whereas the Tencent SDK answers later.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = StandInStore.get().loginUser();
        if (user == null) {
            cb.onError(6014, "not logged in");
            return;
        }
        if (type == TIMConversationType.Group && !StandInStore.get().isMember(peer, user)) {
            cb.onError(10007, "not a member of group " + peer);
            return;
        }
        msg.sender = user;
        StandInStore.get().store(this, msg);
        cb.onSuccess(msg);
    }

    /** Up to count messages older than lastMsg (all when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (messages) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        cb.onSuccess(out);
    }

    public TIMMessage getLastMsg() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Messages of others stored since the conversation was last read. */
    public long getUnreadMessageNum() {
        long n = 0;
        synchronized (messages) {
            for (int i = readCount; i < messages.size(); i++) {
                if (!messages.get(i).isSelf()) {
                    n++;
                }
            }
        }
        return n;
    }

    public void setReadMessage() {
        synchronized (messages) {
            readCount = messages.size();
        }
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }
}
