/*
 * Immutable id and display name; ConversationManager keys its entries by the id, and the
 * conversation rows show the name.
 */
package com.priletor.imgroupchat.conversation.model;

/**
 * A known C2C contact: id and name to show.
 */
public class ConversationEntity {
    private final String id;
    private final String name;

    public ConversationEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
