package com.calravo.imlib.core.message;

/**
 * 消息类型
 */
public enum Type {

    /**
     * The int values go over the wire, so they must stay stable; SYS_CMD and MSG_TYPING use a
     * separate range above 100.
     */
    TXT(1, "txt message"),//文字信息
    IMAGE(2, "image message"),//图片消息

    VOICE(3, "voice message"),//音频消息
    MARK_CUSTOMER(4, "rate customer"),//星级评论消息
    QUERY_ROBOT_MENU(5, "query robot menu"),//触发robot 问题单消息
    RECEIVE_ROBOT_MENU(6, "receive robot menu"),//接受机器人消息

    CONVERSATION_START(7, "access conversation"),//人工客服消息
    CONVERSATION_END(8, "end conversation"),//人工客服结束消息
    PRODUCT(9, "product image text"),//商品图文消息
    ORDER(10, "order image text"),//订单图文消息

    FILE(11, "file message"),//文件消息
    RICH_CONTENT(12, "rich content message"),//富文本消息

    SYS_CMD(101, "system command message"),//系统消息
    MSG_TYPING(103, "typing message");//用户正在输入消息

    /**
     * Defaults are overwritten by the constructor for every constant.
     */
    private int value = 0;
    private String name = null;

    Type(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * 获取消息类型的int值
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * 获取消息类型的字符串
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 根据int值获取消息类型
     *
     * @param value 消息类型的int值
     * @return Type
     */
    public static Type setValue(int value) {
        // A linear search over the constants; with this few values a lookup map isn't needed.
        Type[] chatAction = Type.values();
        for (int i = 0; i < chatAction.length; i++) {
            if (value == chatAction[i].getValue()) {
                return chatAction[i];
            }
        }
        // Unknown numbers are read as TXT, so a message of a new type shows as text instead of
        // failing.
        return Type.TXT;//默认文字信息
    }

}
