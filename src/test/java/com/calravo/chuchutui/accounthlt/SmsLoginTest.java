/*
 * Covers phone registration and SMS login end to end against AppServer, with the session cleared
 * before each test. askCode fills the phone, ticks the terms box, asks for a code, waits for the
 * send button's countdown and then reads the code the server issued for that phone. submit enters
 * a code, taps a button and waits for either a started screen or a given refusal toast, returning
 * the intent, or null on refusal. The first test reuses one phone, so registration has to come
 * before login.
 */
package com.calravo.chuchutui.accounthlt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.AccountEndpoints;
import standin.server.AppServer;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.nextStarted;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Registration and SMS login: the code is asked for (the send button counts down), a wrong code is
 * refused with the server's message, the right one saves the token and opens the main screen. Logged out, the
 * SMS login route opens and its sign-up button reaches registration.
 */
@RunWith(HostRunner.class)
public class SmsLoginTest {

    /**
     * Registered in the first test before it logs in; the last test uses another number that is
     * never registered.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        AppServer.start();
        UserSession.clearSession();
    }

    /** Fills the phone, asks for a code and returns it as the phone received it. */
    private static String askCode(final Activity screen) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_regist_phone_num)).setText(PHONE);
        ((CheckBox) screen.findViewById(R.id.cb_login_fuwutiaokuan)).setChecked(true);
        screen.findViewById(R.id.tv_send_phone_verify_code).performClick();
        // The button turns disabled once the countdown runs, so waiting for that makes sure the
        // label check below sees the countdown text.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screen.findViewById(R.id.tv_send_phone_verify_code).isEnabled();
            }
        });
        assertTrue(((TextView) screen.findViewById(R.id.tv_send_phone_verify_code)).getText().toString().endsWith("秒后重发"));
        // The code is read from the server's record for this phone, not from the screen.
        return AccountEndpoints.lastSmsCode(PHONE);
    }

    /** Enters the code, taps the button and waits for the main screen or for a message. */
    private static Intent submit(final Activity screen, int button, String code, final String refusal) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_regist_phone_code)).setText(code);
        // Clearing old toasts keeps an earlier message from ending the wait below.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = nextStarted(screen);
                // Callers that expect success pass an empty refusal, so for them only a started
                // screen ends the wait.
                return next[0] != null || refusal.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return next[0];
    }

    @Test
    public void registerThenLogInWithTheSmsCode() throws Exception {
        RegistHltActivity regist = Robolectric.buildActivity(RegistHltActivity.class).setup().get();
        String code = askCode(regist);
        assertNotNull(code);
        // Choosing between two fixed codes guarantees one that differs from the issued code, so
        // the refusal path is certain.
        assertEquals(null, submit(regist, R.id.tv_do_regist, "000000".equals(code) ? "111111" : "000000", "验证码错误"));
        // A refused registration must leave no token.
        assertTrue(UserSession.getToken().isEmpty());
        Intent main = submit(regist, R.id.tv_do_regist, code, "");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Kept to check that the later login gets a different token.
        String registered = UserSession.getToken();
        assertFalse(registered.isEmpty());

        UserSession.clearSession();
        LoginHltActivity login = Robolectric.buildActivity(LoginHltActivity.class).setup().get();
        code = askCode(login);
        // Appending a digit gives a code that cannot match the issued one.
        assertEquals(null, submit(login, R.id.tv_do_login, code + "9", "验证码错误"));
        main = submit(login, R.id.tv_do_login, code, "");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(UserSession.getToken().isEmpty());
        // The login must issue a new token, not reuse the one from registration.
        assertFalse(registered.equals(UserSession.getToken()));
    }

    @Test
    public void loggedOutTheSmsLoginRouteOpensAndItsSignUpButtonReachesRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no session, this route opens the SMS login screen itself.
        ARouter.getInstance().build("/loginHlt/").navigation(app);
        Intent login = HostRunner.nextStarted(app);
        assertEquals(LoginHltActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginHltActivity.class, login).setup().get().findViewById(R.id.tv_do_regist).performClick();
        assertEquals(RegistHltActivity.class.getName(), HostRunner.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void unregisteredPhoneAndBadPhoneAreRefused() throws Exception {
        LoginHltActivity login = Robolectric.buildActivity(LoginHltActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_regist_phone_num)).setText("");
        // An empty phone is refused on the device with the invalid-number string, so no wait is
        // needed.
        login.findViewById(R.id.tv_send_phone_verify_code).performClick();
        assertEquals(login.getString(R.string.phone_num_is_ilegal), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_regist_phone_num)).setText("13900139000");
        login.findViewById(R.id.tv_send_phone_verify_code).performClick();
        // A valid but unregistered number still gets a code; the test waits until the server has
        // recorded it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AccountEndpoints.lastSmsCode("13900139000") != null;
            }
        });
        ((CheckBox) login.findViewById(R.id.cb_login_fuwutiaokuan)).setChecked(true);
        // Even the real code is refused, with the not-registered message, because the number has
        // no account, and no token is saved.
        assertEquals(null, submit(login, R.id.tv_do_login, AccountEndpoints.lastSmsCode("13900139000"), "该手机号未注册，请先注册"));
        assertTrue(UserSession.getToken().isEmpty());
    }
}
