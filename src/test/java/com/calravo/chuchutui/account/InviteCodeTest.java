/*
 * Drives the invite code screen after a WeChat login for an account with no inviter, against
 * AppServer, with the session cleared before each test so it starts logged out. Empty, unknown and
 * valid codes are tried in that order. A second login with the same login code then skips the
 * invite screen and stores user info that names the inviter.
 */
package com.calravo.chuchutui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.AccountEndpoints;
import standin.server.AppServer;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.logInWithWeChat;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.nextStarted;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * After a WeChat login without inviter, the invite code screen binds a code at the server and goes on
 * to the main screen; an empty or refused code shows its message; the next login then goes straight to main.
 */
@RunWith(HostRunner.class)
public class InviteCodeTest {

    @Before
    public void setUp() {
        AppServer.start();
        UserSession.clearSession();
    }

    @Test
    public void rightCodeLeadsToMainAndWrongOrEmptyCodeShowsItsMessage() throws Exception {
        // The first login with this code must land on the invite screen, since the account has no
        // inviter yet.
        assertEquals(InviteCodeActivity.class.getName(), logInWithWeChat("wx-code-invitee").getComponent().getClassName());
        final InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.et_rec_code);

        // An empty field is refused on the device: its toast is checked at once with no waiting.
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());

        code.setText("NOSUCHCODE");
        screen.findViewById(R.id.tv_next).performClick();
        // An unknown code needs a server round trip, so the test polls for the refusal toast and
        // then checks that no screen was started.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "邀请码不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(nextStarted(screen));

        // newInviter registers an inviter and returns the code that is typed in.
        code.setText(AccountEndpoints.newInviter("邀请人"));
        screen.findViewById(R.id.tv_next).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polling goes on while nothing is started or the started screen is not
                // MainActivity.
                Intent next = nextStarted(screen);
                return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });

        // Logging in again shows the binding was kept by the server: the login goes straight to
        // main and the stored user info contains the inviter name.
        UserSession.clearSession();
        assertEquals(MainActivity.class.getName(), logInWithWeChat("wx-code-invitee").getComponent().getClassName());
        assertTrue(AppManager.getInstance().getSharedPreferences().getString("user_info_key", "").contains("邀请人"));
    }

    @Test
    public void rulesTextTogglesAndLoginAgainClearsTheSession() {
        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        View rules = screen.findViewById(R.id.tv_rec_rule_detail);
        // Each tap on the rules row flips the details between visible and gone.
        screen.findViewById(R.id.ll_rec_rules_detail).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        screen.findViewById(R.id.ll_rec_rules_detail).performClick();
        assertEquals(View.GONE, rules.getVisibility());

        // A stale token is planted so the next check proves that login-again clears it.
        AppManager.getInstance().getSharedPreferences().putString("token", "stale");
        screen.findViewById(R.id.tv_login_again).performClick();
        assertEquals("", UserSession.getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
