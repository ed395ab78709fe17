// Stand-in for the product detail API of the shop (com.priletor.microshop product detail screen):
// a product of the ShopEndpoints catalogue with its SKUs, stock, sale start and end, coupons, comments, video and version.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductEndpoints implements AppServer.Endpoints {

    static final int COMMENTS_PER_PAGE = 10;

    /** Adds a comment to a product; one with a picture counts under "with images". */
    public static void addComment(String productId, String nick, String content, String skuValues, boolean withImage) {
        JSONObject c = new JSONObject();
        List<JSONObject> list = comments(AppServer.get(), productId);
        c.put("rate_id", list.size() + 1);
        c.put("nick", nick);
        c.put("rate_content", content);
        c.put("sku_values", skuValues);
        c.put("rate_date", "2026-12-0" + (list.size() % 9 + 1));
        c.put("has_img", withImage ? 1 : 0);
        if (withImage) {
            JSONArray imgs = new JSONArray();
            imgs.add(AppServer.get().url() + "/files/comment-" + productId + "-" + list.size() + ".png");
            c.put("rate_imgs", imgs);
        }
        list.add(c);
    }

    /** Sets when a product's sale starts (seconds since the epoch; 0 = on sale now). */
    public static void setSaleStart(String productId, long startSeconds) {
        AppServer.get().state.put("product.start." + productId, startSeconds);
    }

    /** Sets when a product's running (group-buy) sale ends (seconds since the epoch). */
    public static void setSaleEnd(String productId, long endSeconds) {
        AppServer.get().state.put("product.end." + productId, endSeconds);
    }

    /** Gives a product a coupon of a face value; returns its id. */
    public static int addCoupon(String productId, String faceValue, String title) {
        List<JSONObject> list = coupons(AppServer.get(), productId);
        list.add(new JSONObject().fluentPut("id", list.size() + 1).fluentPut("facevalue", faceValue).fluentPut("title", title));
        return list.size();
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> coupons(AppServer s, String productId) {
        Object m = s.state.get("product.coupons." + productId);
        if (m == null) {
            m = new java.util.concurrent.CopyOnWriteArrayList<JSONObject>();
            s.state.put("product.coupons." + productId, m);
        }
        return (List<JSONObject>) m;
    }

    /** A coupon of a product by its id, or null. */
    static JSONObject coupon(AppServer s, String productId, String couponId) {
        for (JSONObject c : coupons(s, productId)) {
            if (String.valueOf(c.get("id")).equals(couponId)) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> comments(AppServer s, String productId) {
        Object m = s.state.get("product.comments." + productId);
        if (m == null) {
            m = new java.util.concurrent.CopyOnWriteArrayList<JSONObject>();
            s.state.put("product.comments." + productId, m);
        }
        return (List<JSONObject>) m;
    }

    static String ok(Object data) {
        JSONObject r = new JSONObject();
        r.put("status", 0);
        r.put("bid", 0);
        r.put("message", "ok");
        r.put("data", data);
        return r.toJSONString();
    }

    @Override
    public void register(final AppServer s) {
        s.on("GET", "/product/detail", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String id = r.param("product_id");
                ShopEndpoints.Product p = id == null ? null : ShopEndpoints.catalogue(s).get(id);
                if (p == null) {
                    return ShopEndpoints.error(404, "商品不存在");
                }
                int stocks = 0;
                for (int n : p.stock.values()) {
                    stocks += n;
                }
                JSONObject product = new JSONObject();
                product.put("product_id", p.id);
                product.put("title", p.title);
                product.put("video_url", p.videoUrl);
                product.put("version", p.version);
                product.put("shop_id", "shop-" + p.id);
                product.put("ad_coupon_price", p.price);
                product.put("ad_coupon_low_price", p.price);
                product.put("ad_coupon_high_price", p.price);
                product.put("stocks", stocks);
                // the SKUs with their stock and attribute values, and the attributes they take values of
                JSONArray skus = new JSONArray();
                Map<String, JSONArray> values = new LinkedHashMap<>();
                for (Map.Entry<String, Integer> e : p.stock.entrySet()) {
                    Map<String, String> attrs = p.attrs.getOrDefault(e.getKey(), new LinkedHashMap<String, String>());
                    skus.add(new JSONObject().fluentPut("sku_id", e.getKey()).fluentPut("stock", String.valueOf(e.getValue()))
                            .fluentPut("ad_coupon_price", p.price).fluentPut("attrs", attrs));
                    for (Map.Entry<String, String> a : attrs.entrySet()) {
                        JSONObject value = new JSONObject().fluentPut("id", a.getValue()).fluentPut("name", a.getValue());
                        if (!values.computeIfAbsent(a.getKey(), k -> new JSONArray()).contains(value)) {
                            values.get(a.getKey()).add(value);
                        }
                    }
                }
                JSONArray attrKeys = new JSONArray();
                for (Map.Entry<String, JSONArray> k : values.entrySet()) {
                    attrKeys.add(new JSONObject().fluentPut("id", k.getKey()).fluentPut("name", k.getKey()).fluentPut("attr_values", k.getValue()));
                }
                product.put("sku_array", skus);
                product.put("attr_keys", attrKeys);
                product.put("product_buy_limit", p.buyLimit);
                // what a promoting user earns (commission, 10 %) or a credit user scores (10 a yuan)
                String commission = new java.math.BigDecimal(p.price).movePointLeft(1).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
                String score = new java.math.BigDecimal(p.price).movePointRight(1).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
                product.put("low_get_commission_money", commission);
                product.put("high_get_commission_money", commission);
                product.put("low_score", score);
                product.put("high_score", score);
                int withImage = 0;
                List<JSONObject> comments = comments(s, p.id);
                for (JSONObject c : comments) {
                    withImage += c.getIntValue("has_img");
                }
                JSONObject faillist = new JSONObject();
                faillist.put("total", comments.size());
                faillist.put("with_img_count", withImage);
                faillist.put("comment_tip", comments.isEmpty() ? null : "仅展示近一年的评价");
                product.put("share_url", FileEndpoints.put("detail-" + p.id + ".html", "text/html",
                        ("<html><body><h1>" + p.title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
                // where the order confirmation requests the product's order from
                JSONObject requestData = new JSONObject();
                requestData.put("url", s.url() + "/order/request?product_id=" + p.id);
                requestData.put("shop_type", "normal");
                JSONObject data = new JSONObject();
                data.put("product", product);
                data.put("faillist", faillist);
                data.put("request_data", requestData);
                return ok(data);
            }
        });
        s.on("GET", "/product/status", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String id = r.param("product_id");
                if (id == null || ShopEndpoints.catalogue(s).get(id) == null) {
                    return ShopEndpoints.error(404, "商品不存在");
                }
                Object start = s.state.get("product.start." + id);
                Object end = s.state.get("product.end." + id);
                long now = System.currentTimeMillis() / 1000L;
                JSONObject data = new JSONObject();
                data.put("status", start == null ? 0L : (Long) start);
                data.put("sys_time", now);
                data.put("end_time", end == null ? 0L : (Long) end);
                data.put("active_type", start != null ? 1 : end != null ? 2 : 0);
                return ok(data);
            }
        });
        s.on("GET", "/coupon/detail", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String id = r.param("product_id");
                JSONObject c = id == null ? null : coupon(s, id, r.param("coupon_id"));
                if (c == null) {
                    return ShopEndpoints.error(404, "优惠券不存在");
                }
                return ok(new JSONObject().fluentPut("id", String.valueOf(c.get("id"))).fluentPut("coupon", c));
            }
        });
        s.on("POST", "/coupon/receive", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String id = r.param("product_id");
                JSONObject c = id == null ? null : coupon(s, id, r.param("coupon_id"));
                if (c == null) {
                    return ShopEndpoints.error(404, "优惠券不存在");
                }
                if (s.state.putIfAbsent("product.coupon.received." + id + "-" + c.get("id"), Boolean.TRUE) != null) {
                    return ShopEndpoints.error(20003, "您已领取过该优惠券");
                }
                return ok(null);
            }
        });
        s.on("GET", "/product/comments", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String id = r.param("product_id");
                if (id == null || ShopEndpoints.catalogue(s).get(id) == null) {
                    return ShopEndpoints.error(404, "商品不存在");
                }
                boolean imagesOnly = "1".equals(r.param("tag_id"));
                JSONArray matching = new JSONArray();
                for (JSONObject c : comments(s, id)) {
                    if (!imagesOnly || c.getIntValue("has_img") == 1) {
                        matching.add(c);
                    }
                }
                int page;
                try {
                    page = Math.max(1, Integer.parseInt(r.param("page")));
                } catch (Exception e) {
                    page = 1;
                }
                int from = Math.min(matching.size(), (page - 1) * COMMENTS_PER_PAGE);
                int to = Math.min(matching.size(), from + COMMENTS_PER_PAGE);
                JSONObject data = new JSONObject();
                data.put("comments", new JSONArray(matching.subList(from, to)));
                data.put("has_next", to < matching.size());
                if (to < matching.size()) {
                    JSONObject next = new JSONObject();
                    next.put("page", String.valueOf(page + 1));
                    data.put("next_query", next);
                }
                return ok(data);
            }
        });
    }
}
