/*
 * Covers the older login that logged-out route navigation is sent to, and the screens that edit
 * and confirm a recommender. routed fires a navigation and polls until a started activity shows
 * up, because the start may come after navigation returns. The first test also checks the five-tap
 * shortcut to network diagnosis, and that a successful WeChat answer finishes login and resumes
 * the page that was asked for.
 */
package com.calravo.chuchutui.account.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.AccountEndpoints;
import standin.server.AppServer;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.logInWithWeChat;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.nextStarted;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.weChatAnswer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older login (route /user/login, where the interceptor sends logged-out navigation) logs in with
 * WeChat and goes on to the page that was asked for; five quick taps on its logo open the network
 * diagnosis; the recommender screens show and bind the recommender.
 */
@RunWith(HostRunner.class)
public class OldLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppServer.start();
        UserSession.clearSession();
    }

    private Intent routed(final String path) throws Exception {
        ARouter.getInstance().build(path).navigation(app);
        // A one-element array lets the anonymous Callable hand the intent it found back out.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void loggedOutRouteGoesToOldLoginWhichLogsInAndContinuesToTheAskedPage() throws Exception {
        Intent login = routed("/inviteCode/");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The asked-for path rides along in DEST_PAGE_PATH so login can go on to it afterwards.
        assertEquals("/inviteCode/", login.getStringExtra("DEST_PAGE_PATH"));

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login).setup();
        final LoginActivity screen = controller.get();
        // Five taps within 800 ms of each other, on a clock that has run for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The clicks run back to back without advancing the clock, so every gap between them is
        // zero.
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.image_view).performClick();
        }
        assertEquals(NetworkDiagnoseActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        // Building WXEntryActivity with the ERR_OK answer for this login code feeds the login flow
        // as if the app had come back from WeChat.
        Robolectric.buildActivity(com.calravo.chuchutui.wxapi.WXEntryActivity.class,
                weChatAnswer(app, BaseResp.ErrCode.ERR_OK, "wx-code-old-login")).setup();
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first intent found is kept across polls, and waiting ends only once the
                // login screen is also finishing.
                next[0] = next[0] != null ? next[0] : nextStarted(screen);
                return screen.isFinishing() && next[0] != null;
            }
        });
        controller.destroy();
        // The next screen is the invite screen, the route asked for at the start.
        assertEquals(InviteCodeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void editedRecommendCodeIsBoundAndThenShownForConfirmation() throws Exception {
        // Logging in first keeps the edit route from being sent to login.
        logInWithWeChat("wx-code-recommend");
        final Intent edit = routed("/user/edit_recommend");
        final UpdateRecPersonActivity update = Robolectric.buildActivity(UpdateRecPersonActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.et_rec_code)).setText(AccountEndpoints.newInviter("推荐人甲"));
        update.findViewById(R.id.tv_next).performClick();
        final Intent[] main = new Intent[1];
        // Waits until the edit screen is finishing and has started another screen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                main[0] = main[0] != null ? main[0] : nextStarted(update);
                return update.isFinishing() && main[0] != null;
            }
        });
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());

        // After logging in again with the same code, the confirm screen must show the recommender
        // just bound.
        logInWithWeChat("wx-code-recommend");
        final ConfirmRecPersonActivity confirm = Robolectric.buildActivity(ConfirmRecPersonActivity.class).setup().get();
        assertEquals("推荐人甲", ((TextView) confirm.findViewById(R.id.tv_nick_name)).getText().toString());
        // Idling the main looper lets posted work finish before the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.tv_confirm).performClick();
        final Intent[] next = new Intent[1];
        // Same keep-first polling as above, waiting only for a started screen.
        waitUntil(() -> (next[0] = next[0] != null ? next[0] : nextStarted(confirm)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
