/*
 * Process-wide registry of contacts, shared by the contact list that fills it and the row naming
 * that reads it; every access is synchronized on the one instance.
 */
package com.priletor.imgroupchat.conversation.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The C2C contacts the app already knows (filled from the contact list), by id.
 */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    /**
     * Insertion-ordered; putting an existing id replaces its entry but keeps its place.
     */
    private final Map<String, ConversationEntity> entities = new LinkedHashMap<>();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(ConversationEntity entity) {
        entities.put(entity.getId(), entity);
    }

    public synchronized boolean contains(String id) {
        return entities.containsKey(id);
    }

    public synchronized ConversationEntity get(String id) {
        return entities.get(id);
    }
}
