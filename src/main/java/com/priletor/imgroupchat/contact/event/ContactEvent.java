/*
 * Carries one flag for the contact screen: whether the login it waited for succeeded.
 */
package com.priletor.imgroupchat.contact.event;

/**
 * Tells the contact screen that the IM login it waited for ended (success: load the contacts).
 */
public class ContactEvent {
    private final boolean success;

    public ContactEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
