/*
 * Builds the LOGIN_OK packet, which carries nothing beyond a fresh packet id and the sender.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.JsonUtils;
import com.calravo.imlib.core.util.MessageTypeUtils;

/**
 * Tells the server the login answer was taken and the session key is in use.
 */
public class LoginOkMessageFactory {

    public Body.Message build(String userId) {
        Body.Message message = new Body.Message();
        message.setMsgType(MessageTypeUtils.LOGIN_OK);
        message.setPacketId(JsonUtils.generateId());
        // The sender is the userId passed in, not read from ImManager.
        message.setFromUid(userId);
        return message;
    }
}
