// Stand-in for the material API of the product detail screen (com.priletor.microshop materials tab):
// lists the materials uploaded to a product (ShopEndpoints' /material/upload), deletes them, and gives the
// product's mini-program card and share link.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Set;

public class MaterialEndpoints implements AppServer.Endpoints {

    static final int PER_PAGE = 10;

    /** Adds a material to a product as an upload would: its text and how many pictures it has. */
    public static String addMaterial(String productId, String description, int pictures) {
        List<String> list = ShopEndpoints.materials(productId);
        list.add(description + "|" + pictures);
        return productId + "-m" + list.size();
    }

    /** Whether a material was deleted. */
    public static boolean isDeleted(String materialId) {
        return deleted(AppServer.get()).contains(materialId);
    }

    @SuppressWarnings("unchecked")
    static Set<String> deleted(AppServer s) {
        Object m = s.state.get("material.deleted");
        if (m == null) {
            m = java.util.concurrent.ConcurrentHashMap.newKeySet();
            s.state.put("material.deleted", m);
        }
        return (Set<String>) m;
    }

    static String shareLink(AppServer s, String productId, String adId, String cckUid) {
        return s.url() + "/product/share?product_id=" + productId + "&ad_id=" + (adId == null ? "" : adId)
                + "&cck_uid=" + (cckUid == null ? "" : cckUid);
    }

    @Override
    public void register(final AppServer s) {
        s.on("GET", "/material/list", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) throws Exception {
                String id = r.param("product_id");
                if (id == null || ShopEndpoints.catalogue(s).get(id) == null) {
                    return ShopEndpoints.error(404, "商品不存在");
                }
                int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
                List<String> all = ShopEndpoints.materialsOf(s, id);
                JSONArray rows = new JSONArray();
                int shown = 0;
                for (int i = 0; i < all.size(); i++) {
                    String materialId = id + "-m" + (i + 1);
                    if (deleted(s).contains(materialId)) {
                        continue;
                    }
                    shown++;
                    if (shown <= (page - 1) * PER_PAGE || shown > page * PER_PAGE) {
                        continue;
                    }
                    String[] m = all.get(i).split("\\|");
                    JSONArray images = new JSONArray();
                    for (int n = 0; n < Integer.parseInt(m[1]); n++) {
                        images.add(FileEndpoints.put("material-" + materialId + "-" + n + ".png", "image/png",
                                ShopEndpoints.promoteCard(id, materialId + "-" + n)));
                    }
                    JSONObject row = new JSONObject();
                    row.put("id", i + 1);
                    row.put("material_id", materialId);
                    row.put("product_id", id.matches("\\d+") ? Long.parseLong(id) : 0L);
                    row.put("ad_id", r.param("ad_id"));
                    row.put("nick_name", "我");
                    row.put("feedback", m[0]);
                    row.put("images", images);
                    rows.add(row);
                }
                JSONObject pageInfo = new JSONObject();
                pageInfo.put("page_has", shown > page * PER_PAGE);
                if (shown > page * PER_PAGE) {
                    JSONObject next = new JSONObject();
                    next.put("page", String.valueOf(page + 1));
                    pageInfo.put("next_query", next);
                }
                JSONObject data = new JSONObject();
                data.put("data_list", rows);
                data.put("page", pageInfo);
                data.put("share_link", shareLink(s, id, r.param("ad_id"), r.param("cck_uid")));
                return ProductEndpoints.ok(data);
            }
        });
        s.on("POST", "/material/delete", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String id = r.param("product_id");
                String materialId = r.param("material_id");
                List<String> all = id == null ? null : ShopEndpoints.materialsOf(s, id);
                int n = materialId == null || id == null || !materialId.startsWith(id + "-m") ? 0
                        : Integer.parseInt(materialId.substring((id + "-m").length()));
                if (all == null || n < 1 || n > all.size() || !deleted(s).add(materialId)) {
                    return ShopEndpoints.error(404, "素材不存在");
                }
                return ProductEndpoints.ok(null);
            }
        });
        s.on("GET", "/material/minp", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) throws Exception {
                String id = r.param("product_id");
                ShopEndpoints.Product p = id == null ? null : ShopEndpoints.catalogue(s).get(id);
                if (p == null) {
                    return ShopEndpoints.error(404, "商品不存在");
                }
                String adId = r.param("ad_id") == null ? "" : r.param("ad_id");
                JSONObject data = new JSONObject();
                data.put("wx_original_id", "gh_standin_shop");
                data.put("path", "pages/product/detail?product_id=" + id + "&ad_id=" + adId);
                data.put("web_url", shareLink(s, id, adId, r.param("cck_uid")));
                data.put("img_url", FileEndpoints.put("promote-" + id + "-" + adId + ".png", "image/png", ShopEndpoints.promoteCard(id, adId)));
                data.put("ad_name", p.title);
                return ProductEndpoints.ok(data);
            }
        });
    }
}
