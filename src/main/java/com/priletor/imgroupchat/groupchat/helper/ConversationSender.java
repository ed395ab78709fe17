/*
 * Stateless singleton that rebuilds each picked message for the target conversation and sends it,
 * and can then open that conversation's chat screen. Each send starts at once, without waiting for
 * the previous one. A failure shows a toast with the server's text, and success is ignored.
 */
package com.priletor.imgroupchat.groupchat.helper;

import android.content.Context;
import android.widget.Toast;

import com.priletor.core.AppContext;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Forwards selected messages into a conversation (each as a new message with the same elements)
 * and opens that conversation's chat.
 */
public class ConversationSender {
    private static final ConversationSender INSTANCE = new ConversationSender();

    public static ConversationSender getInstance() {
        return INSTANCE;
    }

    public void send(final Context context, TIMConversation conversation, ChatSelectEvent event) {
        // A missing conversation, event or message list makes the call a no-op, with no toast.
        if (conversation == null || event == null || event.getMessages() == null) {
            return;
        }
        for (TIMMessage source : event.getMessages()) {
            TIMMessage msg = new TIMMessage();
            for (int i = 0; i < source.getElementCount(); i++) {
                msg.addElement(source.getElement(i));
            }
            // Copying the custom string keeps the local extras, such as file_json, on the
            // forwarded message.
            msg.setCustomStr(source.getCustomStr());
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(context, "转发失败：" + desc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        }
    }

    public void openChat(TIMConversation conversation) {
        if (conversation != null) {
            // The chat is started with the application context, so the caller need not be an
            // activity; a null conversation does nothing.
            IMChatActivity.start(AppContext.getContext(), conversation.getPeer(), conversation.getType());
        }
    }
}
