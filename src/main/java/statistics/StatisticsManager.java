/*
 * Singleton event-logging entry point; logEvent only writes the module, zone and adid to the debug
 * log, so nothing is recorded unless LogUtil debug mode is on.
 */
package statistics;

import com.tormedex.lib.log.LogUtil;

import java.util.Map;

/**
 * 统计打点
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(String module, String zone, String adid, Map<String, String> map, Map<String, String> ext) {
        LogUtil.d("logEvent " + module + " " + zone + " " + adid);
    }
}
