// Stand-in for the app's version service (POST /user/app/versionNew): answers whether the newest version
// it knows is newer than the client's "cv" common parameter.
package standin.server;

public class UpdateEndpoints implements AppServer.Endpoints {

    /** Publishes a release: the newest version, its download URL, its notes and whether it is forced. */
    public static void publish(String version, String url, String content, boolean force) {
        AppServer s = AppServer.get();
        s.state.put("update.version", version);
        s.state.put("update.url", url);
        s.state.put("update.content", content);
        s.state.put("update.force", force);
    }

    @Override
    public void register(final AppServer s) {
        s.on("POST", "/user/app/versionNew", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String cv = r.param("cv");
                String newest = (String) s.state.get("update.version");
                if (cv == null) {
                    return AppServer.obj("status", 400, "message", "cv missing");
                }
                if (newest == null) {
                    return AppServer.obj("status", 0, "message", "ok", "data",
                            AppServer.raw(AppServer.obj("version", cv, "is_up", false, "is_force", false)));
                }
                boolean up = compare(newest, cv) > 0;
                return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw(AppServer.obj(
                        "id", String.valueOf(newest.hashCode() & 0xffff),
                        "version", newest,
                        "url", s.state.get("update.url"),
                        "up_content", s.state.get("update.content"),
                        "is_up", up,
                        "is_force", up && Boolean.TRUE.equals(s.state.get("update.force")))));
            }
        });
    }

    /** Compares dotted versions number by number ("1.10.0" > "1.9.3"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("[^0-9].*$", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
