/*
 * Immutable event that carries one int type code, set once at construction; the class comment
 * lists the codes.
 */
package com.priletor.imgroupchat.groupchat.save;

/**
 * Saving of the current message's media: type 1 item done, 2 save state changed.
 */
public class SaveEvent {
    private final int type;

    public SaveEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
