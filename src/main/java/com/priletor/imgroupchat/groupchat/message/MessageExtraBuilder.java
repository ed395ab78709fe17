/*
 * Reads and writes key-value extras stored as JSON in a message's custom string. Every call
 * reparses the current string, so putExtra keeps all other keys and writes the whole object back.
 */
package com.priletor.imgroupchat.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.string.StringUtils;
import com.tencent.imsdk.TIMMessage;

/**
 * Local extras of a message (file path, download status...), kept as a JSON object in the
 * message's custom string.
 */
public class MessageExtraBuilder {
    private final TIMMessage message;

    public MessageExtraBuilder(TIMMessage message) {
        this.message = message;
    }

    private JSONObject extras() {
        String s = message.getCustomStr();
        return StringUtils.isEmpty(s) ? new JSONObject() : JSON.parseObject(s);
    }

    public MessageExtraBuilder putExtra(String key, Object value) {
        JSONObject extras = extras();
        extras.put(key, value);
        message.setCustomStr(extras.toJSONString());
        return this;
    }

    public String getString(String key) {
        return extras().getString(key);
    }

    public int getInt(String key) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from an absent key.
        return extras().getIntValue(key);
    }
}
