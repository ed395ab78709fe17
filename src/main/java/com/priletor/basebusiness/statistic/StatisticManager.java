/*
 * Single shared entry point for screen statistics: every overload forwards straight to
 * StatisticTracker's trackAdClick and differs only in which ids it passes.
 */
package com.priletor.basebusiness.statistic;

/**
 * Business events of the screens (module + zone, with the ad, product and track ids when known),
 * sent through {@link StatisticTracker}: the product id as the track's other id, the track id (or
 * hash value) as the package's hash value.
 */
public class StatisticManager {

    /**
     * Created when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final StatisticManager INSTANCE = new StatisticManager();

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(String module, String zone) {
        // Module and zone only; the ad id and hash value go as null.
        StatisticTracker.getInstance().trackAdClick(module, zone, null, null);
    }

    /**
     * The fourth argument goes through in the hash-value slot.
     */
    public void onEvent(String module, String zone, String adId, String hashValue) {
        StatisticTracker.getInstance().trackAdClick(module, zone, adId, hashValue);
    }

    /**
     * The five-argument onEvent, trackEvent and track all make this same call, so they report
     * identical events.
     */
    public void onEvent(String module, String zone, String adId, String productId, String trackId) {
        StatisticTracker.getInstance().trackAdClick(module, zone, adId, productId, trackId);
    }

    public void trackEvent(String module, String zone) {
        StatisticTracker.getInstance().trackAdClick(module, zone, null, null);
    }

    /**
     * The track id rides in the slot that onEvent's four-argument form uses for the hash value.
     */
    public void trackEvent(String module, String zone, String adId, String trackId) {
        StatisticTracker.getInstance().trackAdClick(module, zone, adId, trackId);
    }

    public void trackEvent(String module, String zone, String adId, String productId, String trackId) {
        StatisticTracker.getInstance().trackAdClick(module, zone, adId, productId, trackId);
    }

    /**
     * Same call as the four-argument trackEvent; only the name differs.
     */
    public void trackAdEvent(String module, String zone, String adId, String trackId) {
        StatisticTracker.getInstance().trackAdClick(module, zone, adId, trackId);
    }

    public void track(String module, String zone, String adId, String productId, String trackId) {
        StatisticTracker.getInstance().trackAdClick(module, zone, adId, productId, trackId);
    }
}
