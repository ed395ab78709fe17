// Stand-in for the shop API of the product screens (com.priletor.microshop): a small in-memory catalogue
// of products with SKUs, stock and per-person limits, and the cart those screens add to.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShopEndpoints implements AppServer.Endpoints {

    /** One product of the catalogue. */
    public static class Product {
        public final String id;
        public final String title;
        public final String price;
        /** per-person limit, 0 = none */
        public final int buyLimit;
        /** sku id -> stock */
        public final Map<String, Integer> stock = new LinkedHashMap<>();
        /** sku id -> its attribute values (attribute name -> value name); a SKU without any has none */
        public final Map<String, Map<String, String>> attrs = new LinkedHashMap<>();
        /** the product's video, none when null */
        public String videoUrl;
        /** sent with the product; the cart and order requests send it back */
        public String version = "1";

        public Product(String id, String title, String price, int buyLimit) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.buyLimit = buyLimit;
        }
    }

    /** Puts a product into the catalogue (replacing one of the same id). */
    public static Product addProduct(String id, String title, String price, int buyLimit) {
        Product p = new Product(id, title, price, buyLimit);
        catalogue(AppServer.get()).put(id, p);
        return p;
    }

    /** Pieces of a product's SKU in the cart. */
    public static int inCart(String productId, String skuId) {
        Integer n = cart(AppServer.get()).get(productId + "_" + skuId);
        return n == null ? 0 : n;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Product> catalogue(AppServer s) {
        Object m = s.state.get("shop.catalogue");
        if (m == null) {
            m = new LinkedHashMap<String, Product>();
            s.state.put("shop.catalogue", m);
        }
        return (Map<String, Product>) m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Integer> cart(AppServer s) {
        Object m = s.state.get("shop.cart");
        if (m == null) {
            m = new LinkedHashMap<String, Integer>();
            s.state.put("shop.cart", m);
        }
        return (Map<String, Integer>) m;
    }

    static String error(int status, String message) {
        return AppServer.obj("status", status, "bid", 0, "message", message);
    }

    /** A PNG promotion card for the product: 325x455, coloured from the product and ad ids. */
    static byte[] promoteCard(String productId, String adId) throws Exception {
        BufferedImage image = new BufferedImage(325, 455, BufferedImage.TYPE_INT_RGB);
        int rgb = (productId + "|" + adId).hashCode() & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, y < 300 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The uploaded materials of a product, newest last: "description|pictures". */
    public static java.util.List<String> materials(String productId) {
        return materialsOf(AppServer.get(), productId);
    }

    @SuppressWarnings("unchecked")
    static java.util.List<String> materialsOf(AppServer s, String productId) {
        Object m = s.state.get("shop.materials." + productId);
        if (m == null) {
            m = new java.util.concurrent.CopyOnWriteArrayList<String>();
            s.state.put("shop.materials." + productId, m);
        }
        return (java.util.List<String>) m;
    }

    @Override
    public void register(final AppServer s) {
        s.on("POST", "/material/upload", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String type = r.header("Content-Type");
                int b = type == null ? -1 : type.indexOf("boundary=");
                if (b < 0) {
                    return error(400, "参数错误");
                }
                String boundary = "--" + type.substring(b + "boundary=".length()).trim();
                Map<String, String> fields = new LinkedHashMap<>();
                int pictures = 0;
                for (String part : r.body.split(java.util.regex.Pattern.quote(boundary))) {
                    int n = part.indexOf("name=\"");
                    int head = part.indexOf("\r\n\r\n");
                    if (n < 0 || head < 0) {
                        continue;
                    }
                    String name = part.substring(n + 6, part.indexOf('"', n + 6));
                    if (part.substring(0, head).contains("filename=")) {
                        pictures++;
                    } else {
                        String value = part.substring(head + 4);
                        fields.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                    }
                }
                String productId = fields.get("product_id");
                if (productId == null || catalogue(s).get(productId) == null) {
                    return error(404, "商品不存在");
                }
                String description = fields.get("description");
                if (description == null || description.length() < 5 || pictures == 0) {
                    return error(400, "请填写素材描述并上传图片");
                }
                java.util.List<String> list = materialsOf(s, productId);
                list.add(description + "|" + pictures);
                return AppServer.obj("status", 0, "bid", 0, "message", "ok",
                        "data", AppServer.raw(AppServer.obj("material_id", productId + "-m" + list.size())));
            }
        });
        s.on("GET", "/product/promote_qr", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) throws Exception {
                String productId = r.param("product_id");
                Product p = productId == null ? null : catalogue(s).get(productId);
                if (p == null) {
                    return error(404, "商品不存在");
                }
                String adId = r.param("ad_id") == null ? "" : r.param("ad_id");
                String url = FileEndpoints.put("promote-" + p.id + "-" + adId + ".png", "image/png", promoteCard(p.id, adId));
                return AppServer.obj("status", 0, "bid", 0, "message", "ok",
                        "data", AppServer.raw(AppServer.obj("shareImg", url)));
            }
        });
        s.on("POST", "/cart/add", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String products = r.param("products");
                if (products == null) {
                    return error(400, "参数错误");
                }
                JSONArray items = JSON.parseArray(products);
                Map<String, Integer> cart = cart(s);
                Map<String, Integer> adding = new LinkedHashMap<>();
                // all items are checked before any is added
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Product p = catalogue(s).get(item.getString("product_id"));
                    if (p == null) {
                        return error(404, "商品不存在");
                    }
                    String sku = item.getString("product_sku_id");
                    Integer stock = p.stock.get(sku);
                    if (stock == null) {
                        return error(404, "商品规格不存在");
                    }
                    int num;
                    try {
                        num = Integer.parseInt(item.getString("buy_num"));
                    } catch (Exception e) {
                        num = 0;
                    }
                    if (num <= 0) {
                        return error(400, "购买数量有误");
                    }
                    String key = p.id + "_" + sku;
                    int total = (cart.containsKey(key) ? cart.get(key) : 0) + num;
                    if (total > stock) {
                        return error(20001, "库存不足，仅剩" + stock + "件");
                    }
                    if (p.buyLimit > 0 && total > p.buyLimit) {
                        return error(20002, "超出限购数量，每人限购" + p.buyLimit + "件");
                    }
                    adding.put(key, total);
                }
                cart.putAll(adding);
                int count = 0;
                for (int n : cart.values()) {
                    count += n;
                }
                return AppServer.obj("status", 0, "bid", 0, "message", "加入购物车成功",
                        "data", AppServer.raw(AppServer.obj("cart_count", count)));
            }
        });
    }
}
