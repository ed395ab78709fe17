// Stand-in for the IM HTTP endpoints: customer-service dispatch (which service user, "shopId#n",
// serves a shop; kept per shop) and chat image upload (stored and served under /files/).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImEndpoints implements AppServer.Endpoints {

    private static final Map<String, String> SERVICE_BY_SHOP = new ConcurrentHashMap<>();
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]+)\"");

    @Override
    public void register(AppServer s) {
        s.on("POST", "/im/customer/dispatch", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String shopId = r.param("customer_id");
                if (shopId == null || shopId.isEmpty() || r.param("uid") == null || r.param("uid").isEmpty()) {
                    return "{\"code\":8003,\"msg\":\"no shop or user\"}";
                }
                String service;
                synchronized (SERVICE_BY_SHOP) {
                    service = SERVICE_BY_SHOP.get(shopId);
                    if (service == null) {
                        service = shopId + "#" + (SERVICE_BY_SHOP.size() + 1);
                        SERVICE_BY_SHOP.put(shopId, service);
                    }
                }
                return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"user_id\":\"" + service + "\",\"nick_name\":\"客服"
                        + shopId + "\",\"portrait_url\":\"\",\"shop_id\":\"" + shopId + "\"}}";
            }
        });
        s.on("POST", "/im/image/upload", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                Matcher m = FILE_NAME.matcher(r.body);
                int start = r.body.indexOf("\r\n\r\n");
                if (!m.find() || start < 0) {
                    return "{\"code\":8002,\"msg\":\"no file\"}";
                }
                String part = r.body.substring(start + 4);
                int end = part.lastIndexOf("\r\n--");
                byte[] bytes = (end < 0 ? part : part.substring(0, end)).getBytes(StandardCharsets.ISO_8859_1);
                String url = FileEndpoints.put("im_" + System.nanoTime() + "_" + m.group(1), "image/jpeg", bytes);
                return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"" + url + "\"}}";
            }
        });
    }
}
