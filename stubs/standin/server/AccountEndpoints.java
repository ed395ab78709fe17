// Stand-in for the account services the login screens call: WeChat's open API sign-in (sns/oauth2/access_token,
// sns/userinfo: answers from the code it is given), the app's WeChat login, SMS code, SMS login, mobile
// registration and invite binding. It issues the SMS codes, access tokens and session tokens and checks them.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints implements AppServer.Endpoints {

    /** Status the app treats as a lost session (basebusiness BasePresenter.LOGIN_CODE). */
    static final int STATUS_SESSION_LOST = 150001;
    /** A code was sent less than a minute ago; the app keeps counting down as for a fresh code. */
    static final int STATUS_CODE_ALREADY_SENT = 210011;
    static final int STATUS_BAD_MOBILE = 210001;
    static final int STATUS_BAD_CODE = 210012;
    static final int STATUS_NOT_REGISTERED = 210020;
    static final int STATUS_ALREADY_REGISTERED = 210021;
    static final int STATUS_BAD_INVITE = 220001;
    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final long SMS_RESEND_MS = 60 * 1000L;

    static class User {
        String uid;
        String openid;
        String nickname;
        String headImage;
        String mobile;
        String inviteCode;
        /** uid of the inviter, "0" when none is bound */
        String pId = "0";
    }

    static class SmsCode {
        String code;
        long sentAt;
    }

    private static final Map<String, User> usersByUid = new ConcurrentHashMap<>();
    /** WeChat access token -> openid */
    private static final Map<String, String> wxAccessTokens = new ConcurrentHashMap<>();
    /** openid -> the WeChat profile answered by sns/userinfo */
    private static final Map<String, JSONObject> wxProfiles = new ConcurrentHashMap<>();
    /** session token -> uid */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();

    /** The SMS code last sent to a mobile number, as the phone would show it (null when none). */
    public static String lastSmsCode(String mobile) {
        SmsCode sent = smsCodes.get(mobile);
        return sent == null ? null : sent.code;
    }

    /** Creates a user who has no inviter and returns the invite code others can bind. */
    public static String newInviter(String nickname) {
        User u = newUser();
        u.nickname = nickname;
        return u.inviteCode;
    }

    @Override
    public void register(AppServer s) {
        // WeChat open API (api.weixin.qq.com), reached through app.server.url like every other host
        s.on("GET", "/sns/oauth2/access_token", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) throws Exception {
                // Any non-empty code is accepted here, as long as an appid is present and
                // grant_type is authorization_code, and the secret parameter is never read.
                // WeChat's own endpoint also requires the app secret, and it refuses a code it did
                // not issue or one that was already used. Here the same code can be exchanged
                // again and again, and each exchange gives a fresh access token.
                String code = r.param("code");
                if (empty(code) || empty(r.param("appid")) || !"authorization_code".equals(r.param("grant_type"))) {
                    return AppServer.obj("errcode", 40029, "errmsg", "invalid code");
                }
                // In this stub the openid is "o" plus the first 27 hex digits of the code's SHA-1,
                // so it follows the code. Two different codes give two different users, unlike
                // WeChat, where the openid belongs to the user and the app.
                String openid = "o" + digest(code).substring(0, 27);
                String accessToken = "at_" + UUID.randomUUID().toString().replace("-", "");
                wxAccessTokens.put(accessToken, openid);
                // The answer says expires_in 7200 seconds, but a token put in wxAccessTokens never
                // expires here. The refresh_token is generated for the answer only and is kept
                // nowhere.
                return AppServer.obj("access_token", accessToken, "expires_in", 7200,
                        "refresh_token", "rt_" + UUID.randomUUID().toString().replace("-", ""),
                        "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + openid.substring(1));
            }
        });
        s.on("GET", "/sns/userinfo", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String openid = wxAccessTokens.get(String.valueOf(r.param("access_token")));
                if (openid == null || !openid.equals(r.param("openid"))) {
                    return AppServer.obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
                }
                // The profile is made up from the openid, not taken from a WeChat account: the
                // nickname ends in the openid's last four characters, the avatar URL is built from
                // the openid, sex is 0, and province and city are empty.
                JSONObject profile = new JSONObject();
                profile.put("openid", openid);
                profile.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
                profile.put("sex", 0);
                profile.put("province", "");
                profile.put("city", "");
                profile.put("country", "CN");
                profile.put("headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + openid + "/132");
                profile.put("privilege", new com.alibaba.fastjson.JSONArray());
                profile.put("unionid", "u" + openid.substring(1));
                wxProfiles.put(openid, profile);
                return profile.toJSONString();
            }
        });

        // the app's WeChat login: the profile fetched above, sent back as "user_info"
        s.on("POST", "/user/user/weiXinLogin", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                JSONObject sent = parse(r.param("user_info"));
                String openid = sent == null ? null : sent.getString("openid");
                if (openid == null || !wxProfiles.containsKey(openid)) {
                    return AppServer.obj("status", 1001, "message", "微信授权无效，请重新登录");
                }
                User u = null;
                for (User each : usersByUid.values()) {
                    if (openid.equals(each.openid)) {
                        u = each;
                    }
                }
                if (u == null) {
                    u = newUser();
                    u.openid = openid;
                }
                u.nickname = sent.getString("nickname");
                u.headImage = sent.getString("headimgurl");
                return AppServer.obj("status", 0, "message", "登录成功", "data", AppServer.raw(loginData(u, newSession(u))));
            }
        });

        s.on("POST", "/user/user/sendSmsCode", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String mobile = r.param("mobile");
                if (!validMobile(mobile)) {
                    return AppServer.obj("status", STATUS_BAD_MOBILE, "message", "手机号格式不正确");
                }
                SmsCode last = smsCodes.get(mobile);
                long now = System.currentTimeMillis();
                if (last != null && now - last.sentAt < SMS_RESEND_MS) {
                    return AppServer.obj("status", STATUS_CODE_ALREADY_SENT, "message", "验证码已发送，请稍后再试");
                }
                SmsCode code = new SmsCode();
                code.code = String.format("%06d", (int) (Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 1000000));
                code.sentAt = now;
                smsCodes.put(mobile, code);
                return AppServer.obj("status", 0, "message", "验证码已发送");
            }
        });
        s.on("POST", "/user/user/loginSmsCode", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String mobile = r.param("mobile");
                String refused = checkSmsCode(mobile, r.param("sms_code"));
                if (refused != null) {
                    return refusal(STATUS_BAD_CODE, refused);
                }
                User u = userOfMobile(mobile);
                if (u == null) {
                    return refusal(STATUS_NOT_REGISTERED, "该手机号未注册，请先注册");
                }
                smsCodes.remove(mobile);
                return AppServer.obj("status", 0, "message", "登录成功", "data",
                        AppServer.raw(AppServer.obj("token", newSession(u))));
            }
        });
        s.on("POST", "/user/user/registerMobile", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                String mobile = r.param("mobile");
                String refused = checkSmsCode(mobile, r.param("sms_code"));
                if (refused != null) {
                    return refusal(STATUS_BAD_CODE, refused);
                }
                if (userOfMobile(mobile) != null) {
                    return refusal(STATUS_ALREADY_REGISTERED, "该手机号已注册，请直接登录");
                }
                smsCodes.remove(mobile);
                User u = newUser();
                u.mobile = mobile;
                u.nickname = "用户" + mobile.substring(mobile.length() - 4);
                return AppServer.obj("status", 0, "message", "注册成功", "data",
                        AppServer.raw(AppServer.obj("token", newSession(u))));
            }
        });

        s.on("POST", "/user/userCenter/bindInvite", new AppServer.Handler() {
            @Override
            public Object handle(AppServer.Request r) {
                User u = userOfToken(r.param("token"));
                if (u == null) {
                    return AppServer.obj("status", STATUS_SESSION_LOST, "message", "登录已失效，请重新登录");
                }
                String code = r.param("invite_code");
                if (empty(code)) {
                    return AppServer.obj("status", STATUS_BAD_INVITE, "message", "邀请码不能为空");
                }
                User inviter = null;
                for (User each : usersByUid.values()) {
                    if (each.inviteCode.equalsIgnoreCase(code.trim())) {
                        inviter = each;
                    }
                }
                if (inviter == null) {
                    return AppServer.obj("status", STATUS_BAD_INVITE, "message", "邀请码不存在");
                }
                if (inviter == u) {
                    return AppServer.obj("status", STATUS_BAD_INVITE, "message", "不能填写自己的邀请码");
                }
                if (!"0".equals(u.pId)) {
                    return AppServer.obj("status", STATUS_BAD_INVITE, "message", "已绑定过邀请人");
                }
                u.pId = inviter.uid;
                return AppServer.obj("status", 0, "message", "绑定成功");
            }
        });
    }

    /** A refusal the login screens show: non-zero status with an (empty) data object. */
    private static String refusal(int status, String message) {
        return AppServer.obj("status", status, "message", message, "data", AppServer.raw("{}"));
    }

    private static String checkSmsCode(String mobile, String code) {
        if (!validMobile(mobile)) {
            return "手机号格式不正确";
        }
        SmsCode sent = smsCodes.get(mobile);
        if (sent == null || System.currentTimeMillis() - sent.sentAt > SMS_CODE_LIFETIME_MS) {
            return "请先获取验证码";
        }
        if (!sent.code.equals(code)) {
            return "验证码错误";
        }
        return null;
    }

    private static synchronized User newUser() {
        User u = new User();
        u.uid = String.valueOf(100001 + usersByUid.size());
        u.inviteCode = "C" + Integer.toString(Integer.parseInt(u.uid) * 7919, 36).toUpperCase();
        usersByUid.put(u.uid, u);
        return u;
    }

    private static String newSession(User u) {
        String token = "tk_" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.uid);
        return token;
    }

    private static User userOfToken(String token) {
        String uid = token == null ? null : sessions.get(token);
        return uid == null ? null : usersByUid.get(uid);
    }

    private static User userOfMobile(String mobile) {
        for (User each : usersByUid.values()) {
            if (mobile.equals(each.mobile)) {
                return each;
            }
        }
        return null;
    }

    private static String loginData(User u, String token) {
        String userInfo = AppServer.obj("user_id", u.uid, "nike_name", u.nickname, "head_image", u.headImage,
                "phone_number", u.mobile == null ? "" : u.mobile, "p_id", u.pId, "invite_code", u.inviteCode);
        User inviter = usersByUid.get(u.pId);
        if (inviter == null) {
            return AppServer.obj("token", token, "user_info", AppServer.raw(userInfo));
        }
        return AppServer.obj("token", token, "user_info", AppServer.raw(userInfo), "guider_info",
                AppServer.raw(AppServer.obj("nick_name", inviter.nickname, "head_img_url",
                        inviter.headImage == null ? "" : inviter.headImage)));
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? null : JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        StringBuilder b = new StringBuilder();
        for (byte x : hash) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }
}
