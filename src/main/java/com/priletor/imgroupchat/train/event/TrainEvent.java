/*
 * Immutable event that carries only the id, set once at construction, of the group whose trainings
 * changed.
 */
package com.priletor.imgroupchat.train.event;

/**
 * Posted after a training was created, changed or deleted; the training list reloads on it.
 */
public class TrainEvent {
    private final String groupId;

    public TrainEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
