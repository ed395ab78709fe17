// Stand-in for the endpoints of the push / background services / remaining screens area: user level
// (POST user/type/get), jump codes (GET chuchutui/v1/jump), the domain config file (GET Public/app/{fileName}),
// the splash ad (POST chuchutui/v1/animation), media uploads (POST index.php?s=/Image|Video/...) and the
// message centre config (POST api.php, service=message_center_config).
// Answers are computed from the request and the state published through the static methods.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PushEndpoints implements AppServer.Endpoints {

    /** The level of the users: level_status (1 = level 1) and cck_uid. */
    public static void setUserLevel(int levelStatus, String cckUid) {
        AppServer s = AppServer.get();
        s.state.put("level.status", levelStatus);
        s.state.put("level.cck_uid", cckUid);
    }

    /** Makes a jump code (口令) resolve to a page; an empty template marks an expired code. */
    public static void putJumpCode(String hash, String template, String query, String activityId) {
        AppServer.get().state.put("jump." + hash, new String[]{template, query, activityId});
    }

    /** Publishes a file under Public/app/. */
    public static void putPublicFile(String fileName, String content) {
        AppServer.get().state.put("public." + fileName, content);
    }

    /** Publishes the splash ad: its image URL, the page it opens and how long it shows (seconds). */
    public static void putAd(String imgUrl, String template, String query, int duration) {
        AppServer.get().state.put("ad", new Object[]{imgUrl, template, query, duration});
    }

    /** The message centre config: notices, entries, official service line; vipUids get the vip notice. */
    public static void putMessageCenter(String noticeOrdinary, String noticeVip, String[] buttons, String officialService,
                                        String... vipUids) {
        AppServer.get().state.put("message_center", new Object[]{noticeOrdinary, noticeVip, buttons, officialService,
                java.util.Arrays.asList(vipUids)});
    }

    @Override
    public void register(final AppServer s) {
        s.on("POST", "/user/type/get", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                Object status = s.state.get("level.status");
                if (status == null) {
                    return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw("{}"));
                }
                return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw(AppServer.obj(
                        "level_info", AppServer.raw(AppServer.obj("level_status", status,
                                "cck_uid", String.valueOf(s.state.get("level.cck_uid")))))));
            }
        });
        s.on("GET", "/chuchutui/v1/jump", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String hash = r.param("jump_hash");
                String[] code = hash == null ? null : (String[]) s.state.get("jump." + hash);
                if (code == null) {
                    return AppServer.obj("status", 400, "message", "口令不存在");
                }
                return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw(AppServer.obj(
                        "template", code[0], "query", code[1], "activity_id", code[2])));
            }
        });
        s.on("GET", "/Public/app/", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String content = (String) s.state.get("public." + r.path.substring("/Public/app/".length()));
                return content == null
                        ? new AppServer.Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))
                        : new AppServer.Response(200, "text/plain;charset=utf-8", content.getBytes(StandardCharsets.UTF_8));
            }
        });
        s.on("POST", "/chuchutui/v1/animation", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                Object[] ad = (Object[]) s.state.get("ad");
                if (ad == null) {
                    return AppServer.obj("status", 0, "message", "ok");
                }
                return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw(AppServer.obj(
                        "img_url", ad[0], "template", ad[1], "query", ad[2], "duration", ad[3])));
            }
        });
        s.on("POST", "/index.php", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String action = r.query.get("s");
                byte[] bytes;
                String name;
                if ("/Image/com_upload_img".equals(action)) {
                    String image = r.param("image");
                    if (image == null) {
                        return AppServer.obj("status", 400, "message", "image missing");
                    }
                    bytes = Base64.getMimeDecoder().decode(image);
                    name = "upload/img" + s.requests.size() + "." + (r.param("ext") == null ? "jpg" : r.param("ext"));
                } else if ("/Video/com_upload_video".equals(action)) {
                    bytes = r.body.getBytes(StandardCharsets.ISO_8859_1);
                    name = "upload/video" + s.requests.size() + ".mp4";
                } else {
                    return AppServer.obj("status", 404, "message", "no action " + action);
                }
                String url = FileEndpoints.put(name, "application/octet-stream", bytes);
                return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw(AppServer.obj(
                        "url", url, "size", bytes.length)));
            }
        });
        s.on("POST", "/api.php", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                Object[] mc = (Object[]) s.state.get("message_center");
                if (!"message_center_config".equals(r.param("service"))) {
                    return AppServer.obj("status", 404, "message", "no service " + r.param("service"));
                }
                if (mc == null) {
                    return AppServer.obj("status", 0, "message", "ok");
                }
                StringBuilder buttons = new StringBuilder("[");
                for (String b : (String[]) mc[2]) {
                    buttons.append(buttons.length() > 1 ? "," : "").append(AppServer.quote(b));
                }
                boolean vip = ((java.util.List<?>) mc[4]).contains(r.param("uid"));
                return AppServer.obj("status", 0, "message", "ok", "data", AppServer.raw(AppServer.obj(
                        "notice_ordinary", mc[0], "notice_vip", mc[1], "button", AppServer.raw(buttons.append("]").toString()),
                        "official_service", mc[3], "vip_status", vip,
                        "metadata", AppServer.raw(AppServer.obj("cct_uid", String.valueOf(r.param("uid")), "cck_vip_status", vip ? "1" : "0")))));
            }
        });
    }
}
