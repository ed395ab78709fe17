// Stand-in for the group-chat server (im-api host): trainings of a group, the user's uploaded group files
// (upload refused over 20 MB), friend-message tiles, the user's IM contacts and IM user signatures, held in
// memory and computed from the requests.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class GroupChatEndpoints implements AppServer.Endpoints {

    static final int PAGE_SIZE = 10;
    static final long MAX_UPLOAD = 20L * 1024 * 1024;

    /** group id -> trainings (each a JSON object kept as its fields). */
    public static final Map<String, List<Map<String, Object>>> TRAININGS = new ConcurrentHashMap<>();
    /** uploaded files, newest first. */
    public static final List<Map<String, Object>> FILES = new CopyOnWriteArrayList<>();
    /** the app users' IM contacts: each {uid, name}. */
    public static final List<Map<String, Object>> CONTACTS = new CopyOnWriteArrayList<>();
    /** system notices and business-college courses, newest first (fields as the app reads them). */
    public static final List<Map<String, Object>> NOTICES = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> COURSES = new CopyOnWriteArrayList<>();
    private static final AtomicLong IDS = new AtomicLong(1);

    static String ok(String data) {
        return "{\"status\":0,\"message\":\"ok\",\"data\":" + data + "}";
    }

    static String fail(String message) {
        return AppServer.obj("status", raw("1"), "message", message);
    }

    static Object raw(String s) {
        return AppServer.raw(s);
    }

    static String json(Map<String, Object> m) {
        List<Object> kv = new ArrayList<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            kv.add(e.getKey());
            kv.add(e.getValue());
        }
        return AppServer.obj(kv.toArray());
    }

    static String page(List<Map<String, Object>> all, String pageParam) {
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        List<String> rows = new ArrayList<>();
        for (Map<String, Object> m : all.subList(from, to)) {
            rows.add(json(m));
        }
        return ok("{\"list\":[" + String.join(",", rows) + "],\"has_next\":" + (to < all.size()) + "}");
    }

    @Override
    public void register(AppServer s) {
        s.on("GET", "/im/train/list", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<Map<String, Object>> list = TRAININGS.get(String.valueOf(r.param("group_id")));
                long now = System.currentTimeMillis();
                if (list != null) {
                    for (Map<String, Object> t : list) {
                        long start = (Long) t.get("train_start");
                        long end = (Long) t.get("train_end");
                        t.put("status", now < start ? 0 : now < end ? 1 : 2);
                    }
                }
                return page(list == null ? new ArrayList<Map<String, Object>>() : list, r.param("page"));
            }
        });
        s.on("POST", "/im/train/save", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String group = r.param("group_id");
                String theme = r.param("theme");
                if (group == null || theme == null || theme.trim().isEmpty()) {
                    return fail("group_id and theme are required");
                }
                List<Map<String, Object>> list = TRAININGS.get(group);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    TRAININGS.put(group, list);
                }
                Map<String, Object> t = null;
                if (r.param("train_id") != null) {
                    for (Map<String, Object> old : list) {
                        if (String.valueOf(old.get("id")).equals(r.param("train_id"))) {
                            t = old;
                        }
                    }
                    if (t == null) {
                        return fail("no training " + r.param("train_id"));
                    }
                } else {
                    t = new java.util.LinkedHashMap<>();
                    t.put("id", IDS.getAndIncrement());
                    list.add(0, t);
                }
                t.put("theme", theme);
                t.put("description", r.param("description") == null ? "" : r.param("description"));
                t.put("train_start", Long.parseLong(r.param("train_start")));
                t.put("train_end", Long.parseLong(r.param("train_end")));
                t.put("status", 0);
                t.put("trainers", raw(r.param("trainers") == null ? "[]" : r.param("trainers")));
                t.put("sync_all", raw(r.param("sync_all") == null ? "0" : r.param("sync_all")));
                return ok(String.valueOf(t.get("id")));
            }
        });
        s.on("POST", "/im/train/delete", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<Map<String, Object>> list = TRAININGS.get(String.valueOf(r.param("group_id")));
                if (list != null) {
                    for (Map<String, Object> t : list) {
                        if (String.valueOf(t.get("id")).equals(r.param("train_id"))) {
                            list.remove(t);
                            return ok("true");
                        }
                    }
                }
                return fail("no training " + r.param("train_id"));
            }
        });
        s.on("GET", "/im/user/sig", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String uid = r.param("uid");
                if (uid == null || uid.isEmpty()) {
                    return fail("no uid");
                }
                return ok(AppServer.obj("usersig", "sig_" + Integer.toHexString((uid + System.nanoTime()).hashCode())));
            }
        });
        s.on("GET", "/im/contact/list", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<String> rows = new ArrayList<>();
                for (Map<String, Object> m : CONTACTS) {
                    rows.add(json(m));
                }
                return ok("{\"list\":[" + String.join(",", rows) + "]}");
            }
        });
        s.on("GET", "/im/friend/msg", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String base = AppServer.get().url();
                return ok(AppServer.obj(
                        "messageNewLast", raw(NOTICES.isEmpty() ? "[]" : "[" + json(NOTICES.get(0)) + "]"),
                        "collegeCourse", raw(COURSES.isEmpty() ? "[]" : "[" + json(COURSES.get(0)) + "]"),
                        "messageUrl", base + "/notice/list.html",
                        "collegeCourseUrl", base + "/college/list.html"));
            }
        });
        s.on("GET", "/im/file/list", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                return page(FILES, r.param("page"));
            }
        });
        s.on("POST", "/im/file/delete", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                List<String> ids = Arrays.asList(String.valueOf(r.param("ids")).split(","));
                int removed = 0;
                for (Map<String, Object> f : FILES) {
                    if (ids.contains(String.valueOf(f.get("id")))) {
                        FILES.remove(f);
                        removed++;
                    }
                }
                return removed == 0 ? fail("no such file") : ok(String.valueOf(removed));
            }
        });
        s.on("POST", "/im/file/upload", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                byte[] body = r.body.getBytes(StandardCharsets.ISO_8859_1);
                String head = new String(body, 0, Math.min(body.length, 2048), StandardCharsets.ISO_8859_1);
                String name = between(head, "filename=\"", "\"");
                String type = between(head, "Content-Type: ", "\r\n");
                String boundary = r.header("Content-Type") == null ? null : between(r.header("Content-Type") + ";", "boundary=", ";");
                int start = head.indexOf("\r\n\r\n");
                if (name == null || boundary == null || start < 0) {
                    return fail("no file part");
                }
                long size = body.length - (start + 4) - ("\r\n--" + boundary + "--\r\n").length();
                if (size > MAX_UPLOAD) {
                    return fail("文件不能超过20M");
                }
                Map<String, Object> f = new java.util.LinkedHashMap<>();
                long id = IDS.getAndIncrement();
                f.put("id", id);
                f.put("type", type != null && type.startsWith("video") ? 2 : type != null && type.startsWith("image") ? 1 : 3);
                f.put("name", name);
                f.put("url", AppServer.get().url() + "/files/im_" + id + "_" + name);
                f.put("size", size);
                f.put("add_time", System.currentTimeMillis());
                FILES.add(0, f);
                return ok(json(f));
            }
        });
    }

    static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) {
            return null;
        }
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? null : s.substring(i + a.length(), j);
    }
}
