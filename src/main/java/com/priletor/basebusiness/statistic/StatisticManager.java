package com.priletor.basebusiness.statistic;

import com.calravo.core.utils.log.DebugLog;

/**
 * Business events of the screens (module + zone, with the ad, product and track ids when known).
 * Each event is written to the debug log.
 */
public class StatisticManager {

    private static final String TAG = "StatisticManager";

    private static final StatisticManager INSTANCE = new StatisticManager();

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(String module, String zone) {
        log(module, zone);
    }

    public void onEvent(String module, String zone, String adId, String hashValue) {
        log(module, zone, adId, hashValue);
    }

    public void onEvent(String module, String zone, String adId, String productId, String trackId) {
        log(module, zone, adId, productId, trackId);
    }

    public void trackEvent(String module, String zone) {
        log(module, zone);
    }

    public void trackEvent(String module, String zone, String adId, String trackId) {
        log(module, zone, adId, trackId);
    }

    public void trackEvent(String module, String zone, String adId, String productId, String trackId) {
        log(module, zone, adId, productId, trackId);
    }

    public void trackAdEvent(String module, String zone, String adId, String trackId) {
        log(module, zone, adId, trackId);
    }

    public void track(String module, String zone, String adId, String productId, String trackId) {
        log(module, zone, adId, productId, trackId);
    }

    private void log(Object... parts) {
        StringBuilder event = new StringBuilder();
        for (Object part : parts) {
            if (event.length() > 0) {
                event.append('/');
            }
            event.append(part);
        }
        DebugLog.logInfo(TAG + " event: " + event);
    }
}
