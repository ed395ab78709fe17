/*
 * Fixes ExoPlayer's event logger to one tag so that all player logs can be filtered together.
 */
package com.priletor.core.player;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Logs the player's events (state, tracks, loads, audio/video decoders, metadata) to logcat.
 */
public class EventLogger extends com.google.android.exoplayer2.util.EventLogger {

    public EventLogger(MappingTrackSelector trackSelector) {
        super(trackSelector, "PlayerEventLogger");
    }
}
