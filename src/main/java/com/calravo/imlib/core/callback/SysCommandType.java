/*
 * The ints run from 0 to 3, and 0 also serves as the fallback.
 */
package com.calravo.imlib.core.callback;

/**
 * Kind of a system command message, sent as its int value in sys_command_type.
 */
public enum SysCommandType {
    UNKNOWN(0),
    KICK_OUT(1),
    CONVERSATION_END(2),
    CUSTOMER_CHANGED(3);

    private int value;

    SysCommandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown ints, such as 4 or -1, map to UNKNOWN instead of failing.
     */
    public static SysCommandType setValue(int value) {
        for (SysCommandType type : SysCommandType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
