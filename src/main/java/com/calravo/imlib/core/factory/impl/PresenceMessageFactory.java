/*
 * Builds a PRESENCE packet whose status is always the ONLINE value; no other status can be sent
 * through this factory.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.message.PresenceStatus;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.JsonUtils;
import com.calravo.imlib.core.util.MessageTypeUtils;

/**
 * Announces the local user as online.
 */
public class PresenceMessageFactory {

    public Body.Message build(String userId) {
        Body.Presence presence = new Body.Presence();
        presence.setStatus(PresenceStatus.ONLINE.getValue());
        Body.Message message = new Body.Message();
        message.setMsgType(MessageTypeUtils.PRESENCE);
        message.setPacketId(JsonUtils.generateId());
        // The sender is the caller's userId, and the packet id comes fresh from
        // JsonUtils.generateId.
        message.setFromUid(userId);
        message.setPresence(presence);
        return message;
    }
}
