/*
 * Turns a stored message and its parsed JSON content into an outgoing chat packet. The shop,
 * session, image url and typing marker come from the content and from ImManager.
 */
package com.calravo.imlib.core.factory.impl;

import android.text.TextUtils;

import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageTypeUtils;

/**
 * Chat packet of a stored message; system commands go as type 101, all else as 15.
 */
public class ChatMessageFactory {

    public Body.Message build(Message message, JSONContent content, long packageId) {
        Body.ChatMsg chatMsg = new Body.ChatMsg();
        chatMsg.setMsgFormat(content.getType());
        chatMsg.setContent(message.getContent());
        if (content.getType() == Type.IMAGE.getValue()) {
            // Image messages carry the remote url once one is set, and the local url until then;
            // ChatService.sendImage later puts the uploaded url into the packet.
            chatMsg.setUrl(TextUtils.isEmpty(content.getRemoteUrl()) ? content.getLocalUrl() : content.getRemoteUrl());
        }
        String shopId = ImManager.getShopIdFromUid(message.getTo_uid());
        // A non-numeric or empty shop id falls back to 0. For example, "42" becomes 42 and "a1"
        // becomes 0.
        chatMsg.setShopId(TextUtils.isDigitsOnly(shopId) && !TextUtils.isEmpty(shopId) ? Long.parseLong(shopId) : 0);
        // A session id in the content wins; otherwise the current ImManager session is used.
        chatMsg.setSessionId(TextUtils.isEmpty(content.getSessionId())
                ? ImManager.getInstance().getSessionId() : content.getSessionId());
        chatMsg.setCreateTime(message.getCreate_time());

        Body.Message msg = new Body.Message();
        msg.setMsgType(content.getType() == Type.SYS_CMD.getValue() ? MessageTypeUtils.SYS_CMD : MessageTypeUtils.CHAT);
        msg.setPacketId(packageId);
        msg.setFromUid(message.getFrom_uid());
        msg.setToUid(message.getTo_uid());
        msg.setChatMsg(chatMsg);
        // Typing messages also get an empty MsgTyping, which MessageDispatcher hands to onTyping
        // instead of storing the message.
        if (content.getType() == Type.MSG_TYPING.getValue()) {
            msg.setTyping(new Body.MsgTyping());
        }
        return msg;
    }
}
