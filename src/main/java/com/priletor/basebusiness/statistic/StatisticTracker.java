/*
 * Singleton that builds statistic packages for click events and hands them to StatisticService
 * through start intents. init must be called with a context before tracking. buildPackage fills in
 * the page URL, IP, timestamp in seconds, device id, stored uid and IMEI. Each track method then
 * sets action type "Click" and the track info, and send starts the service with the package as an
 * extra.
 */
package com.priletor.basebusiness.statistic;

import android.content.Context;
import android.content.Intent;

import com.priletor.basebusiness.statistic.model.StatisticExtra;
import com.priletor.basebusiness.statistic.model.StatisticPackage;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.system.DeviceUtil;
import com.priletor.core.prefs.SharedPreferenceStore;

public final class StatisticTracker {
    /**
     * Handed over by the application at start ({@link #init(Context)}); while it is null,
     * trackAdClick returns early and send's failure is swallowed.
     */
    private Context context;

    /**
     * Static and read at build time, so it must be set before a click is tracked for the page to
     * appear in the package.
     */
    public static String pageUrl;

    private StatisticTracker() {
    }

    public static StatisticTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context, so the singleton holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    private boolean isContextMissing() {
        return context == null;
    }

    /**
     * Unlike trackAdClick, this method has no context check. It also writes module and zone into
     * the caller's own statisticTrack object.
     */
    public void trackClick(String module, String zone, StatisticTrack statisticTrack) {
        StatisticPackage statisticPackage = buildPackage();
        statisticPackage.setActionType("Click");

        statisticTrack.setModule(module);
        statisticTrack.setZone(zone);

        statisticPackage.setTrackId(statisticTrack);

        send(statisticPackage);
    }

    public void trackAdClick(String module, String zone, String AdId, String hashValue) {
        // Delegates with otherId set to null.
        trackAdClick(module, zone, AdId, null, hashValue);
    }

    public void trackAdClick(String module, String zone, String AdId, String otherId, String hashValue) {
        if (isContextMissing()) {
            return;
        }
        StatisticPackage statisticPackage = buildPackage();
        statisticPackage.setActionType("Click");

        StatisticTrack statisticTrack = new StatisticTrack();
        statisticTrack.setModule(module);
        statisticTrack.setZone(zone);
        statisticTrack.setAdId(AdId);
        statisticTrack.setOtherId(otherId);
        statisticPackage.setTrackId(statisticTrack);

        statisticPackage.setHashValue(hashValue);

        send(statisticPackage);
    }

    private void send(StatisticPackage statisticPackage) {
        // Any exception, including one caused by a null context, is caught, and the package is
        // dropped without notice.
        try {
            Intent i = new Intent(context, StatisticService.class);
            i.setPackage(context.getPackageName());
            i.putExtra("statistic_package", statisticPackage);
            context.startService(i);
        } catch (Exception e) {
        }
    }

    public StatisticPackage buildPackage() {
        StatisticPackage statisticPackage = new StatisticPackage();
        statisticPackage.setUrl(pageUrl);
        statisticPackage.setIp(NetworkUtil.getIpAddress(context));
        // Seconds as a string. For example, 1500 ms becomes "1".
        statisticPackage.setTimestamp(System.currentTimeMillis() / 1000 + "");
        statisticPackage.setSessionId("");
        // Only the device id is guarded against a null context. The other helpers receive the
        // context as it is.
        if (context != null) {
            statisticPackage.setDeviceId(DeviceUtil.getDeviceId(context));
        }
        SharedPreferenceStore store = new SharedPreferenceStore(context);
        statisticPackage.setUserId(store.getString("uid", ""));

        StatisticExtra statisticExtra = new StatisticExtra();
        statisticExtra.setImei(DeviceUtil.getImei(context));
        statisticPackage.setOther(statisticExtra);
        return statisticPackage;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM makes that
     * class initialization thread-safe.
     */
    static final class SingletonHolder {
        public static final StatisticTracker INSTANCE = new StatisticTracker();
    }


}
