/*
 * The map is a LinkedHashMap, so flush resends in the order packets were first added; adding an id
 * again replaces its entry but keeps its place. Packets leave only through remove, removeMessage
 * or clear; removeCallback leaves them queued, so a later flush dispatches them with a null
 * callback. Every map access holds the object's lock, but flush and remove call out to the
 * listener and the database without it.
 */
package com.calravo.imlib.core.connection;

import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.core.db.DatabaseManager;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.protocol.Body;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Packets sent and not yet acknowledged, with the callback of each, by packet id. While paused
 * nothing is resent; flush sends every waiting packet again.
 */
public class SendQueue {

    public interface SendQueueListener {
        void dispatchMessage(Body.Message message, IOperationCallback callback);

        void markSendFailed(long packetId, IOperationCallback operationCallback, int errorCode, String errorMessage);
    }

    private static class Entry {
        Body.Message message;
        IOperationCallback callback;
    }

    private final Map<Long, Entry> entries = new LinkedHashMap<>();
    private SendQueueListener listener;
    private volatile boolean paused;

    public void setListener(SendQueueListener listener) {
        this.listener = listener;
    }

    public synchronized void add(long packetId, Body.Message message, IOperationCallback callback) {
        Entry entry = new Entry();
        entry.message = message;
        entry.callback = callback;
        entries.put(packetId, entry);
    }

    /**
     * Takes the callback of a packet; the packet itself stays queued.
     */
    public synchronized IOperationCallback removeCallback(long packetId) {
        Entry entry = entries.get(packetId);
        if (entry == null) {
            return null;
        }
        IOperationCallback callback = entry.callback;
        entry.callback = null;
        return callback;
    }

    /**
     * Takes a packet off the queue and returns its stored message, or null if it was not queued.
     */
    public Message remove(long packetId) {
        // The lock covers only the map; the database lookup runs outside it. A packet that was not
        // queued gives null even if a stored message has that id.
        Entry entry;
        synchronized (this) {
            entry = entries.remove(packetId);
        }
        if (entry == null) {
            return null;
        }
        return DatabaseManager.getInstance().getMessageByPacketId(packetId);
    }

    public synchronized void removeMessage(String packetId) {
        try {
            // Ids that are not decimal numbers are ignored.
            entries.remove(Long.parseLong(packetId));
        } catch (NumberFormatException ignored) {
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void flush() {
        // pause blocks only flush; add and remove still work while paused.
        if (paused || listener == null) {
            return;
        }
        List<Entry> waiting;
        synchronized (this) {
            // Copied under the lock so that dispatching does not hold it and the listener may add
            // or remove entries meanwhile.
            waiting = new ArrayList<>(entries.values());
        }
        for (Entry entry : waiting) {
            listener.dispatchMessage(entry.message, entry.callback);
        }
    }

    public synchronized void clear() {
        entries.clear();
    }
}
