/*
 * Only two kinds exist; the ints 1 and 2 have no reverse lookup here.
 */
package com.calravo.imlib.core.conversation;

/**
 * Kind of a conversation, stored as its int value.
 */
public enum ConversationType {
    PRIVATE(1),
    GROUP(2);

    private int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
