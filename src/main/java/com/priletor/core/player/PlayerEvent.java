/*
 * Immutable message holding one integer type code, set once in the constructor.
 */
package com.priletor.core.player;

/**
 * Player state told on the EventBus; type 1 means the video was saved.
 */
public class PlayerEvent {
    private final int type;

    public PlayerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
