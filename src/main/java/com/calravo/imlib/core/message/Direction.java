/*
 * Direction of a message, backed by a boolean; setValue is the inverse of getValue, mapping true
 * to SEND and false to RECEIVE.
 */
package com.calravo.imlib.core.message;

/**
 * Whether a message was sent by this user (true) or received (false).
 */
public enum Direction {
    SEND(true),
    RECEIVE(false);

    private boolean value;

    Direction(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public static Direction setValue(boolean value) {
        return value ? SEND : RECEIVE;
    }
}
