/*
 * Carries one reminder type code, fixed at construction and read back unchanged through getType.
 */
package com.priletor.microshop.productdetail.event;

/**
 * Posted when a reminder is set (type 1) or cancelled (type 2) outside the goods tab.
 */
public class ReminderEvent {

    private final int type;

    public ReminderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
