/*
 * Immutable event that carries one int status code, set once at construction; the class comment
 * lists the codes.
 */
package com.priletor.imgroupchat.groupchat.save;

/**
 * Status of saving the current message's media: 1 start download, 2 item saved, 3 data changed.
 */
public class SaveStatusEvent {
    private final int status;

    public SaveStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
