/*
 * Each start call leaves at most one pending attempt on the IM handler, replacing any earlier one;
 * the listener's reconnect runs when it fires.
 */
package com.calravo.imlib.core.connection;

import com.calravo.imlib.core.ImManager;

/**
 * Retries a lost connection on the IM handler with a growing delay (1 s, 2 s, 4 s ...); after the
 * last attempt it gives up.
 */
public class ReconnectManager {

    public interface ReconnectListener {
        void reconnect();

        void stopReconnect();
    }

    private static final int MAX_ATTEMPTS = 6;
    private static final long BASE_DELAY = 1000L;

    private ReconnectListener listener;
    private volatile int attempts;

    private final Runnable attempt = new Runnable() {
        @Override
        public void run() {
            listener.reconnect();
        }
    };

    public void setListener(ReconnectListener listener) {
        this.listener = listener;
    }

    public void start() {
        ImManager.getInstance().getHandler().removeCallbacks(attempt);
        if (attempts >= MAX_ATTEMPTS) {
            attempts = 0;
            listener.stopReconnect();
            return;
        }
        // Delays for attempts 0 to 5 are 1, 2, 4, 8, 16 and 32 s; the seventh start call stops
        // instead and resets the count for a new round.
        long delay = BASE_DELAY << attempts;
        attempts++;
        ImManager.getInstance().getHandler().postDelayed(attempt, delay);
    }

    public void reset() {
        attempts = 0;
        ImManager.getInstance().getHandler().removeCallbacks(attempt);
    }
}
