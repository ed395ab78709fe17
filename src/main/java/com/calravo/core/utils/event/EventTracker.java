/*
 * Records events by writing them to Logger at info level under the EventTracker tag, so nothing
 * appears while Logger is disabled.
 */
package com.calravo.core.utils.event;

import com.calravo.core.utils.log.Logger;

/**
 * 记录运行中的关键事件与异常
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void trackEvent(String eventId, String description) {
        Logger.info(TAG, eventId + ": " + description);
    }

    /**
     * 上报一条异常信息
     */
    public static void report(String message) {
        trackEvent("report", message);
    }
}
