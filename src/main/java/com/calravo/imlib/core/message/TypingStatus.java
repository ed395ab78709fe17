package com.calravo.imlib.core.message;

/**
 * 正在输入状态
 */
public enum TypingStatus {
    /**
     * 输入
     */
    TYPING(1),
    /**
     * 停止输入
     */
    IDLE(0);

    private int value;

    /**
     * 构造输入状态
     *
     * @param value int
     */
    private TypingStatus(int value) {
        this.value = value;
    }

    /**
     * 获取状态的int值
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * 根据int值获取输入状态
     *
     * @param value int
     * @return TypingStatus
     */
    public static TypingStatus setValue(int value) {
        // Maps the wire value back to a status; 1 means typing and 0 idle.
        TypingStatus[] statusList = TypingStatus.values();
        for (int i = 0; i < statusList.length; i++) {
            if (statusList[i].getValue() == value) {
                return statusList[i];
            }
        }
        // Any unknown value is treated as idle, so a bad value never leaves the typing indicator
        // stuck on.
        return TypingStatus.IDLE;
    }
}
