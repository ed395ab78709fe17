/*
 * Holds the numeric type field shared by custom message payloads, through plain accessors.
 */
package com.priletor.imgroupchat.groupchat.domain;

/**
 * Common part of the JSON in custom messages: its type (519005 stops the floating chat).
 */
public class BaseCustomData {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
