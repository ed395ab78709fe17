/*
 * Plain text chat message with a text body and an optional extra string. parseContent decodes the
 * JSON in getContent() into text and extra, and createContent builds that JSON from them plus the
 * TXT type value. The conversation-start message subclass reuses this parsing. obtain builds an
 * outgoing message marked SEND, while the create methods fill the raw content instead of text.
 * Parcel transfer writes content and extra but not the text field.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;

import com.calravo.core.utils.json.GsonUtils;
import com.calravo.imlib.core.parcel.ParcelHelper;

/**
 * 文字信息
 */
public class TextMessage extends MessageContent {

    /**
     * 消息内容
     */
    private String text;

    /**
     * 扩展字段
     */
    private String extra;

    /**
     * 获取消息内容
     *
     * @return 消息内容
     */
    public String getText() {
        return text;
    }

    /**
     * 设置消息内容
     *
     * @param text 消息内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 设置消息扩展字段
     *
     * @param extra 扩展字段
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 获取消息扩展字段
     *
     * @return 扩展字段
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 创建消息，设置消息内容
     *
     * @param content 消息内容
     * @return Message
     */
    public TextMessage create(String content) {
        // Returns a new instance rather than changing this one, and sets the raw content string,
        // not text, so text stays null until parseContent runs on it.
        TextMessage message = new TextMessage();
        message.setContent(content);
        return message;
    }

    /**
     * 创建消息，设置消息内容及扩展字段
     *
     * @param content 消息内容
     * @param extra   扩展信息
     * @return Message
     */
    public TextMessage create(String content, String extra) {
        TextMessage message = new TextMessage();
        message.setContent(content);
        message.setExtra(extra);
        return message;
    }

    /**
     * 创建消息实例
     */
    public TextMessage() {
    }

    public static TextMessage obtain(String content, String extra) {
        TextMessage model = new TextMessage();
        model.setText(content);
        model.setExtra(extra);
        // Marks the message as outgoing.
        model.setDirection(Direction.SEND);
        return model;
    }

    public static TextMessage obtain(String content) {
        // An absent extra becomes an empty string rather than null, so extra is never null for
        // messages built through this overload.
        return obtain(content, "");
    }

    @Override
    public Type type() {
        return Type.TXT;
    }

    @Override
    public JSONContent parseContent() {
        // If decoding yields null, text and extra keep their earlier values and null is returned
        // to the caller.
        JSONContent jsonContent = GsonUtils.fromJson(getContent(), JSONContent.class);
        if (jsonContent != null) {
            setText(jsonContent.getContent());
            setExtra(jsonContent.getExtra());
        }
        return jsonContent;
    }

    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        // The type value lets a receiver tell this JSON apart from other message kinds; for
        // example, text "hi" gives JSON with type 1 (TXT) and content "hi".
        jsonContent.setType(type().getValue());
        jsonContent.setContent(getText());
        jsonContent.setExtra(getExtra());
        return GsonUtils.toJson(jsonContent);
    }

    /**
     * 描述了包含在Parcelable对象排列信息中的特殊对象的类型
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的Parcel中
     *
     * @param dest  对象被写入的Parcel
     * @param flags 对象如何被写入的附加标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order, content then extra, must match the reads in the Parcel constructor
        // below.
        ParcelHelper.write(dest, getContent());
        ParcelHelper.write(dest, getExtra());
    }

    public TextMessage(Parcel in) {
        super(in);
        setContent(ParcelHelper.readString(in));
        setExtra(ParcelHelper.readString(in));
    }

    @Override
    public String toString() {
        return "TextMessage{" +
                "text='" + text + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * 能够为每个类自动生成实例的java.lang.Parcelable类
     */
    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        /**
         * 从Parcel载入数据，返回初始化数据后的Creator 接口实例
         *
         * @param source source
         * @return TextMessage
         */
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        /**
         * 创建一个可以容纳具体个数值的Creator 类对象实例
         *
         * @param size 需要扩展的大小
         * @return TextMessage[]
         */
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
