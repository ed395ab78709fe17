// Stand-in for the order lists of the IM order picker (com.calravo.imlib OrderListPresenter): the
// orders each user holds, in memory, listed by status (0 = all, else order_current_status) or, on the
// return list, those with a refund under way.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImOrderEndpoints implements AppServer.Endpoints {

    /** Gives a user an order (the order row JSON the app reads: order_sn, order_current_status, shop_info...). */
    public static void addOrder(String uid, String orderJson) {
        JSONArray list = orders(AppServer.get()).get(uid);
        if (list == null) {
            list = new JSONArray();
            orders(AppServer.get()).put(uid, list);
        }
        list.add(JSON.parseObject(orderJson));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONArray> orders(AppServer s) {
        Object held = s.state.get("im.orders");
        if (held == null) {
            held = new ConcurrentHashMap<String, JSONArray>();
            s.state.put("im.orders", held);
        }
        return (Map<String, JSONArray>) held;
    }

    @Override
    public void register(final AppServer s) {
        s.on("GET", "/im/order/list", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                return list(s, r, false);
            }
        });
        s.on("GET", "/im/order/return/list", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                return list(s, r, true);
            }
        });
    }

    private static String list(AppServer s, AppServer.Request r, boolean returns) {
        String uid = r.param("uid");
        if (uid == null || uid.isEmpty()) {
            return "{\"code\":8003,\"msg\":\"no user\"}";
        }
        int status;
        try {
            status = Integer.parseInt(r.param("status"));
        } catch (NumberFormatException e) {
            return "{\"code\":8004,\"msg\":\"bad status\"}";
        }
        JSONArray result = new JSONArray();
        JSONArray held = orders(s).get(uid);
        if (held != null) {
            for (Object o : held) {
                JSONObject order = (JSONObject) o;
                boolean match = returns
                        ? order.getIntValue("has_refunding") == 1 || order.getIntValue("status_refund") > 0
                        : status == 0 || order.getIntValue("order_current_status") == status;
                if (match) {
                    result.add(order);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", result);
        JSONObject root = new JSONObject();
        root.put("code", 0);
        root.put("msg", "ok");
        root.put("data", data);
        return root.toJSONString();
    }
}
