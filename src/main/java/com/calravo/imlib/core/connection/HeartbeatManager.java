/*
 * Needs start, then schedule: start only sets the running flag, and schedule posts the first beat,
 * which then reposts itself. reset clears the miss count; pause stops beating without clearing it,
 * and stop clears it as well.
 */
package com.calravo.imlib.core.connection;

import com.calravo.imlib.core.ImManager;

/**
 * Sends a ping every interval on the IM handler; when two pings in a row get no pong the
 * connection is given up as dead.
 */
public class HeartbeatManager {

    public interface HeartbeatListener {
        void sendPing();

        void onHeartbeatTimeout();
    }

    private static final long INTERVAL = 30 * 1000L;
    private static final int MAX_MISSED = 2;

    private HeartbeatListener listener;
    private volatile int missed;
    private volatile boolean running;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // With no reset, the first two beats send pings (missed becomes 1, then 2) and the
            // third reports the timeout, about 90 s after schedule at the default interval.
            if (missed >= MAX_MISSED) {
                running = false;
                listener.onHeartbeatTimeout();
                return;
            }
            missed++;
            listener.sendPing();
            ImManager.getInstance().getHandler().postDelayed(this, getInterval());
        }
    };

    public void setListener(HeartbeatListener listener) {
        this.listener = listener;
    }

    private long getInterval() {
        // The system property im.heartbeat.interval, in milliseconds, overrides the 30 s default;
        // Long.getLong falls back to the default when it is absent or not a number.
        return Long.getLong("im.heartbeat.interval", INTERVAL);
    }

    public void start() {
        running = true;
    }

    public void reset() {
        missed = 0;
    }

    public void schedule() {
        ImManager.getInstance().getHandler().removeCallbacks(beat);
        ImManager.getInstance().getHandler().postDelayed(beat, getInterval());
    }

    public void pause() {
        running = false;
        ImManager.getInstance().getHandler().removeCallbacks(beat);
    }

    public void stop() {
        pause();
        missed = 0;
    }
}
