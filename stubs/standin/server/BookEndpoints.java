// Stand-in for the book-store backend the com.tormedex screens call (channel page, limited-free zone,
// consumption reports, first-start shelf books): answers computed from a small in-memory catalogue and
// consumption records.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookEndpoints implements AppServer.Endpoints {

    static final int PAGE_SIZE = 10;

    /** id, name, author, channel, limit-free tab ("" = not free), read preference */
    static final String[][] BOOKS = {
            {"b1", "Moon River", "Lin Ye", "c1", "1", "1"},
            {"b2", "Iron Valley", "Zhao Ming", "c1", "", "1"},
            {"b3", "Spring Letters", "Su Wan", "c2", "2", "2"},
            {"b4", "Blue Harbour", "Chen Yu", "c2", "1", "2"},
            {"b5", "Far North", "Wang Lei", "c1", "2", "1"},
    };

    /** consumption records: consumeId, bookId, type (1 book, 2 activity, 3 vip), chapters, price per chapter, time */
    static final List<String[]> RECORDS = new ArrayList<>();

    static {
        for (int i = 1; i <= 24; i++) {
            String[] book = BOOKS[i % BOOKS.length];
            RECORDS.add(new String[]{"c" + i, book[0], String.valueOf(i % 3 + 1), String.valueOf(i % 4 + 1),
                    String.valueOf(5 + i % 3), String.format("2018-03-%02d", i)});
        }
    }

    static String[] book(String id) {
        for (String[] b : BOOKS) {
            if (b[0].equals(id)) {
                return b;
            }
        }
        return null;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void register(AppServer s) {
        // channel page: one templet per book of the channel
        s.on("GET", "/store/channel", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<String> items = new ArrayList<>();
                for (String[] b : BOOKS) {
                    if (b[3].equals(r.param("id"))) {
                        items.add(AppServer.obj("id", b[0], "title", b[1], "desc", b[2]));
                    }
                }
                return AppServer.obj("code", 0, "data", AppServer.raw("[" + String.join(",", items) + "]"));
            }
        });
        // limited-free zone: books free under the tab (all free books without a tab)
        s.on("GET", "/store/limitfree", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String tab = nz(r.param("tabId"));
                List<String> items = new ArrayList<>();
                for (String[] b : BOOKS) {
                    if (!b[4].isEmpty() && (tab.isEmpty() || b[4].equals(tab))) {
                        items.add(AppServer.obj("id", b[0], "title", b[1], "desc", b[2]));
                    }
                }
                String data = AppServer.obj("title", "Free " + nz(r.param("id")), "opentype", "limitfree",
                        "items", AppServer.raw("[" + String.join(",", items) + "]"));
                return AppServer.obj("code", 0, "data", AppServer.raw(data));
            }
        });
        // book consumption summed per book (type 1), paged
        s.on("GET", "/consume/sum", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                Map<String, int[]> sums = new LinkedHashMap<>();
                Map<String, String[]> latest = new LinkedHashMap<>();
                for (String[] c : RECORDS) {
                    if (!"1".equals(c[2])) {
                        continue;
                    }
                    int[] sum = sums.get(c[1]);
                    if (sum == null) {
                        sums.put(c[1], sum = new int[1]);
                    }
                    sum[0] += Integer.parseInt(c[3]) * Integer.parseInt(c[4]);
                    latest.put(c[1], c);
                }
                List<String> rows = new ArrayList<>();
                for (Map.Entry<String, int[]> e : sums.entrySet()) {
                    String[] c = latest.get(e.getKey());
                    rows.add(AppServer.obj("bookId", e.getKey(), "bookName", book(e.getKey())[1], "consumeId", c[0],
                            "amount", String.valueOf(e.getValue()[0]), "time", c[5]));
                }
                int page = Integer.parseInt(nz(r.param("page")).isEmpty() ? "1" : r.param("page"));
                return page(rows, (page - 1) * PAGE_SIZE, null);
            }
        });
        // records of one consumption type, from record nextId on
        s.on("GET", "/consume/second", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<String> rows = new ArrayList<>();
                int from = 0;
                for (String[] c : RECORDS) {
                    if (c[2].equals(r.param("type"))) {
                        if (c[0].equals(r.param("nextId"))) {
                            from = rows.size();
                        }
                        rows.add(AppServer.obj("consumeId", c[0], "bookId", c[1], "bookName", book(c[1])[1],
                                "amount", String.valueOf(Integer.parseInt(c[3]) * Integer.parseInt(c[4])), "time", c[5],
                                "id", c[0]));
                    }
                }
                return page(rows, from, "nextId");
            }
        });
        // chapters of one consumption of a book
        s.on("GET", "/consume/third", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<String> rows = new ArrayList<>();
                for (String[] c : RECORDS) {
                    if (c[0].equals(r.param("consumeId")) && c[1].equals(r.param("bookId"))) {
                        for (int k = 1; k <= Integer.parseInt(c[3]); k++) {
                            rows.add(AppServer.obj("chapterName", book(c[1])[1] + " " + k, "amount", c[4], "time", c[5]));
                        }
                    }
                }
                int page = Integer.parseInt(nz(r.param("page")).isEmpty() ? "1" : r.param("page"));
                return page(rows, (page - 1) * PAGE_SIZE, null);
            }
        });
        // first start: books of the read preference for the shelf
        s.on("GET", "/book/init", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                int count = Integer.parseInt(nz(r.param("count")).isEmpty() ? "10" : r.param("count"));
                List<String> rows = new ArrayList<>();
                for (String[] b : BOOKS) {
                    if (b[5].equals(r.param("readPref")) && rows.size() < count) {
                        rows.add(AppServer.obj("bookId", b[0], "bookName", b[1], "author", b[2], "coverWap", ""));
                    }
                }
                return AppServer.obj("code", 0, "data", AppServer.raw("[" + String.join(",", rows) + "]"));
            }
        });
    }

    /** One page of rows from index from; with a cursor key, the id of the next page's first row. */
    static String page(List<String> rows, int from, String cursorKey) {
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        List<String> list = from < to ? rows.subList(from, to) : new ArrayList<String>();
        boolean hasMore = to < rows.size();
        String next = "";
        if (cursorKey != null && hasMore) {
            String row = rows.get(to);
            int i = row.indexOf("\"id\":\"") + 6;
            next = row.substring(i, row.indexOf('"', i));
        }
        return AppServer.obj("code", 0, "data", AppServer.raw(AppServer.obj("list", AppServer.raw("[" + String.join(",", list) + "]"),
                "hasMore", hasMore, cursorKey == null ? "next" : cursorKey, next)));
    }
}
