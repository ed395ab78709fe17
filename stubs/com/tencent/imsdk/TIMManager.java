// Stand-in for the Tencent IM SDK (com.tencent.imsdk): entry point: login user, conversations and message listeners of the in-memory store.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public String getLoginUser() {
        return StandInStore.get().loginUser();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return StandInStore.get().conversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        StandInStore.get().listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        StandInStore.get().listeners.remove(listener);
    }
}
