/*
 * Bridges the screens and the IHandler held by IMClient, turning stored conversation rows into
 * screen Conversation objects and passing on deletes, unread counts and mark-as-read calls. Each
 * method asks for the handler anew and copes with it being null: lookups fall back to stored data
 * or 0, clearUnreadCount does nothing and deleteConversation reports 8003. A RemoteException never
 * reaches the caller; it is logged, turned into 0 or reported as error 8001.
 */
package com.calravo.imlib.core;

import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation operations of the screens, run through the bound IM service.
 */
public class IMConversationService {

    /**
     * Built with the class, so getInstance needs no locking and never returns null.
     */
    private static final IMConversationService INSTANCE = new IMConversationService();

    public static IMConversationService getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached: the client's handler may be null, and every caller checks it before use.
     */
    private IHandler handler() {
        return IMClient.getInstance().getHandler();
    }

    /**
     * The stored conversations as screen rows, with the peer's user record where one is stored.
     */
    public List<Conversation> toConversations(List<com.calravo.imlib.core.db.autogen.Conversation> stored) {
        List<Conversation> list = new ArrayList<>();
        // A null input gives an empty list, never null.
        if (stored == null) {
            return list;
        }
        for (com.calravo.imlib.core.db.autogen.Conversation c : stored) {
            Conversation conversation = new Conversation();
            conversation.setId(c.getId() == null ? 0 : c.getId());
            conversation.setTargetId(c.getTo_uid());
            conversation.setLatestMessage(c.getLatest_message());
            conversation.setTime(c.getLatest_message_time());
            conversation.setUnReadMessageCount(c.getUnread_count());
            User user = null;
            try {
                // No handler or a remote failure leaves user null, so the row falls back to the
                // stored name and gets no portrait.
                user = handler() == null ? null : handler().getUser(c.getTo_uid());
            } catch (RemoteException e) {
                Logger.error("IM_CHAT", e.getMessage());
            }
            // Example: a user record with nick name "nick1" wins over the stored name; an empty
            // nick name or no record keeps the stored name.
            String name = user != null && !TextUtils.isEmpty(user.getNick_name()) ? user.getNick_name() : c.getName();
            Uri portrait = user != null && !TextUtils.isEmpty(user.getPortrait_url()) ? Uri.parse(user.getPortrait_url()) : null;
            conversation.setUser(new UserInfo(c.getTo_uid(), name, portrait));
            list.add(conversation);
        }
        return list;
    }

    /**
     * Maps the database id to the peer uid by scanning every stored conversation, because the
     * service removes by uid. Without a handler targetId stays null, so that case also ends in
     * error 8003.
     */
    public void deleteConversation(long id, final ResultCallback<String> callback) {
        String targetId = null;
        try {
            if (handler() != null) {
                for (com.calravo.imlib.core.db.autogen.Conversation c : handler().getConversations()) {
                    if (c.getId() != null && c.getId() == id) {
                        targetId = c.getTo_uid();
                    }
                }
            }
            if (targetId == null) {
                callback.onError(8003, "会话不存在");
                return;
            }
            // The service answers on this stub: codes go to onProgress, success goes to onSuccess
            // with an empty string, and onUpdate is ignored.
            handler().removeConversation(targetId, new IOperationCallback.Stub() {
                @Override
                public void onCode(int code) {
                    callback.onProgress(code);
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    callback.onError(errorCode, errorInfo);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess("");
                }

                @Override
                public void onUpdate(int type, long value, boolean flag, float progress, double size, String info) {
                }
            });
        } catch (RemoteException e) {
            callback.onError(8001, e.getMessage());
        }
    }

    public long getTotalUnreadCount() {
        try {
            // 0 stands alike for no handler, a remote failure or no unread messages.
            return handler() == null ? 0 : handler().getUnreadCount();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public long getUnreadCount(String targetId) {
        try {
            if (handler() == null) {
                return 0;
            }
            com.calravo.imlib.core.db.autogen.Conversation c = handler().getConversation(targetId);
            return c == null ? 0 : c.getUnread_count();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public void clearUnreadCount(String targetId) {
        try {
            if (handler() != null) {
                handler().markAsRead(targetId);
            }
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", e.getMessage());
        }
    }
}
