/*
 * Follows a WeChat login from the login screen to the next screen against AppServer: the login
 * screen's checks for accepted terms and an installed WeChat app, then an answer intent built the
 * way the WeChat SDK carries it, which WXEntryActivity reads. setUp starts the server and clears
 * the saved session so each test begins logged out. The helpers are public static so other tests
 * can log in the same way; logInWithWeChat keeps a LoginActivity alive while WXEntryActivity
 * handles the answer and waits until both have finished and the next screen was started.
 */
package com.calravo.chuchutui.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.session.UserSession;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen asks WeChat for a code; WeChat's answer reaches WXEntryActivity as the intent the
 * WeChat SDK reads; WxModel signs in at WeChat's open API and the app's server, the session is saved and
 * the login screen goes on to the invite code screen (no inviter yet) or the main screen.
 */
@RunWith(HostRunner.class)
public class WeChatLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppServer.start();
        UserSession.clearSession();
    }

    /** The answer the WeChat app sends back for a SendAuth request, as the SDK's channel carries it. */
    public static Intent weChatAnswer(Context context, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "chuchutui_do_login";
        Bundle extras = new Bundle();
        // toBundle writes the response fields; the _mmessage extras added after it reuse the same
        // content string, SDK version and package name both as plain extras and as the arguments
        // that produce the checksum extra.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
        return new Intent(context, WXEntryActivity.class).putExtras(extras);
    }

    /** Runs the main looper (and the request threads) until the condition holds, at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Checks once before waiting so a condition already true returns at once; then up to 500
        // rounds of a 20 ms sleep plus 20 ms of looper time, about 10 seconds, before the
        // assertion fails.
        boolean reached = condition.call();
        for (int i = 0; i < 500 && !reached; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            reached = condition.call();
        }
        assertTrue("condition not reached", reached);
    }

    /** The activity that was started last, from an activity or from the application. */
    public static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Starts made from the activity are looked up first; a start made through the application
        // context is recorded on the application's shadow instead.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in with the WeChat answer carrying this code; returns the screen the login went on to. */
    public static Intent logInWithWeChat(String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Left alive so the login screen can react when the answer arrives; it is destroyed only
        // after the wait.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = controller.get();
        final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(app, BaseResp.ErrCode.ERR_OK, code)).setup().get();
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes its result, so once an intent has been seen it
                // is kept instead of being read again on the next poll.
                next[0] = next[0] != null ? next[0] : nextStarted(login);
                // All three must hold: the entry screen finished after handling the answer, the
                // login screen finished after moving on, and the next screen's intent was
                // captured.
                return entry.isFinishing() && login.isFinishing() && next[0] != null;
            }
        });
        controller.destroy();
        return next[0];
    }

    @Test
    public void weChatAnswerLogsInAndGoesToInviteCodeWhileNoInviterIsBound() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // Three clicks, three outcomes: without the terms box checked only the terms toast shows;
        // with it checked but no WeChat package the install toast shows; after a package under
        // WeChat's name is installed both checks pass.
        login.findViewById(R.id.login).performClick();
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_login_fuwutiaokuan)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        assertEquals(app.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.login).performClick();
        // Destroyed before logInWithWeChat builds its own login screen, so only one login screen
        // waits for the answer.
        controller.destroy();

        Intent next = logInWithWeChat("wx-code-new-user");
        // With this code AppServer's sign-in leaves no inviter bound, so p_id is stored as "0" and
        // the login goes on to the invite code screen.
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.getToken().isEmpty());
        assertEquals("0", AppManager.getInstance().getSharedPreferences().getString("p_id", ""));
        assertTrue(AppManager.getInstance().getSharedPreferences().getString("WX_USER_INFO_KEY", "").contains("openid"));
    }

    @Test
    public void refusedOrEmptyAnswerEndsWithoutSession() throws Exception {
        final WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(app, BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup().get();
        // A denied answer finishes the entry screen right away, without waiting on any request.
        assertTrue(denied.isFinishing());
        final WXEntryActivity empty = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(app, BaseResp.ErrCode.ERR_OK, "")).setup().get();
        assertTrue(empty.isFinishing());
        // An empty code with ERR_OK also counts as a failed login: the failure toast shows and no
        // token is stored.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getToken().isEmpty());
    }
}
