/*
 * Maps the send and receive states of a message to the int values stored with it, and maps those
 * ints back to a state.
 */
package com.calravo.imlib.core.message;

/**
 * Send / receive state of a message, stored as its int value.
 */
public enum Status {
    CREATE(0),
    INPROGRESS(1),
    SUCCESS(2),
    FAIL(3),
    IDLE(4),
    TYPING(5);

    private int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Status setValue(int value) {
        for (Status status : Status.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        // Any int with no matching constant, for example 9 or -1, falls back to CREATE instead of
        // null.
        return CREATE;
    }
}
