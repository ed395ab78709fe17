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

    /** Logs the user in; the store takes any non-empty signature as valid. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            cb.onError(70001, "invalid user signature");
            return;
        }
        StandInStore.get().setLoginUser(identifier);
        cb.onSuccess();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return StandInStore.get().conversation(type, peer);
    }

    /** The conversations held by the store, in the order they were first used. */
    public java.util.List<TIMConversation> getConversationList() {
        return StandInStore.get().conversations();
    }

    public void addMessageListener(TIMMessageListener listener) {
        StandInStore.get().listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        StandInStore.get().listeners.remove(listener);
    }
}
