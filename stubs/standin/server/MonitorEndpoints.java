// Stand-in for the statistics host (GET /statistic/track, signed POST of app stats) and the network-monitor
// backend (POST network/*, GET settings, multipart POST log/upload): it keeps what it receives, checks the
// app-stat signature the way StatisticService signs (MD5(timestamp + data + secret), upper case).
package standin.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorEndpoints implements AppServer.Endpoints {

    /** the secret the app-stat signatures must be made with (the code signs with "YOUR_APP_SECRET") */
    public static final String DEFAULT_SECRET = "YOUR_APP_SECRET";

    /** The query parameters of every statistic package received. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> tracks() {
        return (List<Map<String, String>>) (List<?>) list(AppServer.get(), "statistic.tracks");
    }

    /** The data of every app stat received with a good signature. */
    @SuppressWarnings("unchecked")
    public static List<String> appStats() {
        return (List<String>) (List<?>) list(AppServer.get(), "statistic.appstats");
    }

    /** The bodies received by POST network/KIND (overview, image, exception, hijack, diagnose). */
    @SuppressWarnings("unchecked")
    public static List<String> monitorUploads(String kind) {
        return (List<String>) (List<?>) list(AppServer.get(), "monitor." + kind);
    }

    /** The multipart bodies of the log files uploaded. */
    @SuppressWarnings("unchecked")
    public static List<String> logUploads() {
        return (List<String>) (List<?>) list(AppServer.get(), "monitor.log");
    }

    static List<Object> list(AppServer s, String key) {
        Object l = s.state.get(key);
        if (l == null) {
            s.state.putIfAbsent(key, new CopyOnWriteArrayList<Object>());
            l = s.state.get(key);
        }
        @SuppressWarnings("unchecked")
        List<Object> r = (List<Object>) l;
        return r;
    }

    static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d)).toUpperCase();
    }

    @Override
    public void register(final AppServer s) {
        s.on("GET", "/statistic/track", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                if (r.query.get("action_type") == null || r.query.get("timestamp") == null) {
                    return AppServer.obj("status", 400, "message", "action_type and timestamp required");
                }
                list(s, "statistic.tracks").add(r.query);
                return AppServer.obj("status", 0, "message", "ok");
            }
        });
        s.on("POST", "/statistic/app_stat", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) throws Exception {
                String ts = r.param("timestamp");
                String data = r.param("data");
                String sign = r.param("sign");
                Object secret = s.state.get("statistic.secret");
                if (ts == null || data == null || sign == null || r.param("appkey") == null) {
                    return AppServer.obj("status", 400, "message", "data, appkey, timestamp and sign required");
                }
                if (!md5Upper(ts + data + (secret == null ? DEFAULT_SECRET : secret)).equals(sign)) {
                    return new AppServer.Response(403, "application/json",
                            AppServer.obj("status", 403, "message", "bad sign").getBytes(StandardCharsets.UTF_8));
                }
                list(s, "statistic.appstats").add(data);
                return AppServer.obj("status", 0, "message", "ok");
            }
        });
        for (final String kind : new String[]{"overview", "image", "exception", "hijack", "diagnose"}) {
            s.on("POST", "/network/" + kind, new AppServer.Handler() {
                @Override
                public Object handle(AppServer.Request r) {
                    if (r.body == null || !r.body.trim().startsWith("{")) {
                        return AppServer.obj("status", 400, "message", "json body required");
                    }
                    list(s, "monitor." + kind).add(r.body);
                    return AppServer.obj("status", 0, "message", "ok");
                }
            });
        }
        s.on("POST", "/log/upload", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String type = r.header("Content-Type");
                if (type == null || !type.startsWith("multipart/") || !r.body.contains("filename=")) {
                    return AppServer.obj("status", 400, "message", "multipart file part required");
                }
                list(s, "monitor.log").add(r.body);
                return AppServer.obj("status", 0, "message", "ok");
            }
        });
    }
}
