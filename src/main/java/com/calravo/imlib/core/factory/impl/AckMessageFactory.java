/*
 * Builds the ACK packet for an earlier packet, sent from the local user.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.JsonUtils;
import com.calravo.imlib.core.util.MessageTypeUtils;

/**
 * Acknowledges a received chat packet to the server.
 */
public class AckMessageFactory {

    /**
     * preId and preTime are copied into the ack unchanged. The ack packet itself gets a fresh id
     * from JsonUtils.generateId, not preId.
     */
    public Body.Message build(long preId, long preTime) {
        Body.MsgAck ack = new Body.MsgAck();
        ack.setPreId(preId);
        ack.setPreTime(preTime);
        Body.Message message = new Body.Message();
        message.setMsgType(MessageTypeUtils.ACK);
        message.setPacketId(JsonUtils.generateId());
        message.setFromUid(ImManager.getInstance().getLocalUserId());
        message.setAck(ack);
        return message;
    }
}
