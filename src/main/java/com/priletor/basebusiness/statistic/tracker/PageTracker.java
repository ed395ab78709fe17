/*
 * Reports a click by passing the event name as the zone; the context is not used.
 */
package com.priletor.basebusiness.statistic.tracker;

import android.content.Context;

import com.priletor.basebusiness.statistic.StatisticManager;

/**
 * Click events of the screens, told to {@link StatisticManager} under the "page" module.
 */
public class PageTracker {

    public static void trackClick(Context context, String event) {
        StatisticManager.getInstance().onEvent("page", event);
    }
}
