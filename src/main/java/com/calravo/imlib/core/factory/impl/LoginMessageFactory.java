/*
 * Builds the login packet from the local user id, with a fresh packet id.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.JsonUtils;
import com.calravo.imlib.core.util.MessageTypeUtils;

/**
 * Login packet: the local user id, with the nick name as content.
 */
public class LoginMessageFactory {

    public Body.Message build() {
        Body.Message message = new Body.Message();
        message.setMsgType(MessageTypeUtils.LOGIN);
        message.setPacketId(JsonUtils.generateId());
        message.setFromUid(ImManager.getInstance().getLocalUserId());
        // The nick name is read through getSpString under the key from
        // getSpKeyInfo().getNickNameKey(), with "" as the fallback.
        message.setContent(ImManager.getInstance().getSpString(
                ImManager.getInstance().getSpKeyInfo().getNickNameKey(), ""));
        return message;
    }
}
