/*
 * Typing indicator with no payload of its own. createContent emits JSON with only the MSG_TYPING
 * type value set, and parseContent decodes nothing and returns null. Parcel transfer carries only
 * what the base class writes, and obtain is shorthand for the no-argument constructor.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;

import com.priletor.core.json.JsonUtils;

/**
 * 正在输入消息
 */
public class TypingMessage extends MessageContent {
    /**
     * 创建消息实例
     */
    public TypingMessage() {
    }

    public static TypingMessage obtain() {
        return new TypingMessage();
    }

    @Override
    public Type type() {
        return Type.MSG_TYPING;
    }

    @Override
    public JSONContent parseContent() {
        // Returns null without reading getContent(), so callers get no parsed content for this
        // kind.
        return null;
    }

    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        jsonContent.setType(type().getValue());


        return JsonUtils.toJson(jsonContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public TypingMessage(Parcel in) {
        super(in);
    }

    public static final Creator<TypingMessage> CREATOR = new Creator<TypingMessage>() {
        public TypingMessage createFromParcel(Parcel source) {
            return new TypingMessage(source);
        }

        public TypingMessage[] newArray(int size) {
            return new TypingMessage[size];
        }
    };
}
