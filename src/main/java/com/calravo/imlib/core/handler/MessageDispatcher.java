/*
 * Receives each decoded packet and routes it by msgType to one callback of a
 * MessageDispatcherListener; without a listener every packet is dropped. Chat packets are
 * acknowledged first and then looked up in the store by packet id, so a packet that is sent again
 * is stored and shown only once. New ones are converted by toStoredMessage, saved, counted as one
 * unread message and passed to onPrivateMessage.
 */
package com.calravo.imlib.core.handler;

import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageTypeUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Routes each decoded packet: login answers, acks, presence, typing, chat messages (stored,
 * acknowledged and passed on once) and system commands.
 */
public class MessageDispatcher {

    public interface MessageDispatcherListener {
        void setSessionAsi(String loginMessage);

        void onLoginSuccess(String loginKey);

        void onLoginFailed(int errorCode, String error);

        void onMessageAck(Body.MsgAck ack);

        void onTyping(Body.MsgTyping typing);

        void onPresence(Body.Presence presence);

        boolean hasMessage(long packetId);

        void saveReceivedMessage(Message message);

        void sendAckToServer(long preId, long preTime);

        void refreshUnreadCount(long unreadCount);

        void onPrivateMessage(Message message);

        void onSystemCommand(Message message);

        void updateConversation(String toId, String latestMessage, long unreadCount, long time, int flag);
    }

    private MessageDispatcherListener listener;

    public void setListener(MessageDispatcherListener listener) {
        this.listener = listener;
    }

    public void dispatch(Body.Message message) {
        if (message == null || listener == null) {
            return;
        }
        // Packets of any type not listed below are only logged.
        switch (message.getMsgType()) {
            case MessageTypeUtils.LOGIN_RESULT:
                // Code 0 means success, and the content is then JSON with a key field; the raw
                // content goes to setSessionAsi before onLoginSuccess. Any other code is passed on
                // with the content as the error text.
                if (message.getCode() == 0) {
                    JsonObject result = new JsonParser().parse(message.getContent()).getAsJsonObject();
                    listener.setSessionAsi(message.getContent());
                    listener.onLoginSuccess(result.get("key").getAsString());
                } else {
                    listener.onLoginFailed(message.getCode(), message.getContent());
                }
                break;
            case MessageTypeUtils.ACK:
                listener.onMessageAck(message.getAck());
                break;
            case MessageTypeUtils.PRESENCE:
                listener.onPresence(message.getPresence());
                break;
            case MessageTypeUtils.CHAT:
                // A chat packet without a chat body is dropped without an ack.
                if (message.getChatMsg() == null) {
                    break;
                }
                // Typing notices are neither acked nor stored.
                if (message.getChatMsg().getMsgFormat() == Type.MSG_TYPING.getValue()) {
                    listener.onTyping(message.getTyping());
                    break;
                }
                // the server resends until acked, so a packet already stored is only acked again
                listener.sendAckToServer(message.getPacketId(), message.getChatMsg().getCreateTime());
                if (listener.hasMessage(message.getPacketId())) {
                    Logger.info("IM_CHAT", "duplicate message ignored, packetId:" + message.getPacketId());
                    break;
                }
                Message received = toStoredMessage(message);
                listener.saveReceivedMessage(received);
                // Exactly one unread per newly stored message; duplicates never get this far.
                listener.refreshUnreadCount(1);
                listener.onPrivateMessage(received);
                break;
            case MessageTypeUtils.SYS_CMD:
                // System commands are converted but never acked, saved or counted; the listener
                // gets them directly.
                if (message.getChatMsg() != null) {
                    listener.onSystemCommand(toStoredMessage(message));
                }
                break;
            default:
                Logger.info("IM_CHAT", "unknown packet type:" + message.getMsgType());
                break;
        }
    }

    /**
     * Builds the stored form of an incoming packet; package_id holds the packet id that hasMessage
     * checks. Both statuses are set to SUCCESS because the message has already arrived.
     */
    private Message toStoredMessage(Body.Message message) {
        Message stored = new Message();
        stored.setPackage_id(message.getPacketId());
        stored.setFrom_uid(message.getFromUid());
        stored.setTo_uid(message.getToUid());
        stored.setContent(message.getChatMsg().getContent());
        stored.setCreate_time(message.getChatMsg().getCreateTime());
        stored.setSend_status(Status.SUCCESS.getValue());
        stored.setReceive_status(Status.SUCCESS.getValue());
        return stored;
    }
}
