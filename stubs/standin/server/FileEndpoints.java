// Stand-in for the file / image / video hosts the app downloads from (share images, videos, APKs):
// GET /files/<name> serves what was put under that name.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileEndpoints implements AppServer.Endpoints {

    private static final Map<String, AppServer.Response> FILES = new ConcurrentHashMap<>();

    /** Makes bytes downloadable; returns their URL on the server. */
    public static String put(String name, String contentType, byte[] bytes) {
        FILES.put(name, new AppServer.Response(200, contentType, bytes));
        return AppServer.get().url() + "/files/" + name;
    }

    @Override
    public void register(AppServer s) {
        s.on("GET", "/files/", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                AppServer.Response f = FILES.get(r.path.substring("/files/".length()));
                return f != null ? f : new AppServer.Response(404, "text/plain",
                        ("no file " + r.path).getBytes(StandardCharsets.UTF_8));
            }
        });
    }
}
