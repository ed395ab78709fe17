/*
 * Defines the JSON-mapped packet body of the chat protocol and the nested parts it may carry.
 * Message is the envelope: msgType says which packet it is, and the optional chatMsg, ack, typing
 * or presence field holds that packet's payload. toByteArray and parseFrom convert between a
 * Message and the UTF-8 bytes of its Gson JSON. Gson maps fields by their names, so renaming a
 * field changes the wire format.
 */
package com.calravo.imlib.core.protocol;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * Packet bodies of the chat protocol. A body is carried in a frame of 2-byte type, 2-byte length
 * and the (session-key encoded) bytes of {@link Message#toByteArray()}, which are the UTF-8 JSON
 * of the message.
 */
public final class Body {

    /**
     * One shared Gson instance; Gson is thread-safe, so these conversions may run on any thread.
     */
    private static final Gson GSON = new Gson();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Body() {
    }

    /**
     * Envelope of every body. With Gson's default settings, fields left null are left out of the
     * JSON, so a chat packet carries no ack, typing or presence keys.
     */
    public static class Message {
        /**
         * One of the packet type constants of MessageTypeUtils, such as CHAT or ACK.
         */
        private int msgType;
        private long packetId;
        private String fromUid;
        private String toUid;
        private int code;
        private String content;
        private ChatMsg chatMsg;
        private MsgAck ack;
        private MsgTyping typing;
        private Presence presence;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public long getPacketId() {
            return packetId;
        }

        public void setPacketId(long packetId) {
            this.packetId = packetId;
        }

        public String getFromUid() {
            return fromUid;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ChatMsg getChatMsg() {
            return chatMsg;
        }

        public void setChatMsg(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        public MsgAck getAck() {
            return ack;
        }

        public void setAck(MsgAck ack) {
            this.ack = ack;
        }

        public MsgTyping getTyping() {
            return typing;
        }

        public void setTyping(MsgTyping typing) {
            this.typing = typing;
        }

        public Presence getPresence() {
            return presence;
        }

        public void setPresence(Presence presence) {
            this.presence = presence;
        }

        /**
         * Serializes the whole object, nested parts included, so any new field is sent as well.
         */
        public byte[] toByteArray() {
            return GSON.toJson(this).getBytes(UTF_8);
        }

        /**
         * Gson returns null for empty text and throws on malformed JSON, so callers get null or an
         * exception rather than an empty Message.
         */
        public static Message parseFrom(byte[] data) {
            return GSON.fromJson(new String(data, UTF_8), Message.class);
        }

        @Override
        public String toString() {
            // Logs show the same JSON that toByteArray produces, before the session-key encoding.
            return GSON.toJson(this);
        }
    }

    /**
     * Payload of a chat packet; a field absent from the JSON keeps its Java default, 0 for the
     * numbers and null for the strings.
     */
    public static class ChatMsg {
        private int msgFormat;
        private String content;
        private String url;
        private long shopId;
        private String sessionId;
        private long createTime;

        public int getMsgFormat() {
            return msgFormat;
        }

        public void setMsgFormat(int msgFormat) {
            this.msgFormat = msgFormat;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Acknowledgement payload holding preId and preTime as longs; a missing value parses as 0.
     */
    public static class MsgAck {
        private long preId;
        private long preTime;

        public long getPreId() {
            return preId;
        }

        public void setPreId(long preId) {
            this.preId = preId;
        }

        public long getPreTime() {
            return preTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }
    }

    /**
     * Typing state of the peer as a plain int.
     */
    public static class MsgTyping {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Presence state as a plain int.
     */
    public static class Presence {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
