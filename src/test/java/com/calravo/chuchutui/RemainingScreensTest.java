/*
 * Robolectric checks that the ad splash, IM tip, screenshot, message center and update dialogs
 * open from a route or an explicit intent and react to taps or time. settle advances real time and
 * the main looper together in 20 ms steps, so both network callbacks and delayed handlers get a
 * chance to run. openRoute stores a token, navigates with one string extra, then builds and sets
 * up whatever activity was started.
 */
package com.calravo.chuchutui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.host.HostRunner;
import com.calravo.chuchutui.im.widget.dialog.DialogActivity;
import com.calravo.chuchutui.update.UpdateDialogActivity;
import com.calravo.chuchutui.update.UpdateVersionResponse;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.AppServer;
import standin.server.FileEndpoints;
import standin.server.PushEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each remaining screen opens with its layout (by route or intent) and does its work.
 */
@RunWith(HostRunner.class)
public class RemainingScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void settle(long millis) throws Exception {
        // The bound is inclusive, so settle(800) runs 41 steps, about 820 ms.
        for (long waited = 0; waited <= millis; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Activity openRoute(String path, String key, String value) throws Exception {
        // A token is stored first so the route is taken as a logged-in navigation and not sent to
        // login.
        AppManager.getInstance().getSharedPreferences().putString("token", "t1");
        ARouter.getInstance().build(path).withString(key, value).navigation(app);
        Intent intent = HostRunner.nextStarted(app);
        assertNotNull(path, intent);
        try {
            // The started class is loaded by name, so any routed screen can be built with the very
            // intent the router made, extras included.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded becomes a test failure, not a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void imTipDialogShowsTheTipAndItsButtonsLeadHomeOrClose() throws Exception {
        AppManager.getInstance().getSharedPreferences().putString("token", "t1");
        // The tip text travels as the im_dialog_tips extra and must show unchanged in the message
        // view.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class,
                new Intent(app, DialogActivity.class).putExtra("im_dialog_tips", "账号已在其他设备登录")).setup().get();
        assertEquals("账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // Cancel starts another screen yet leaves the dialog open; only commit finishes it.
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertNotNull(HostRunner.nextStarted(app));
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.tv_dialog_commit).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void screenshotDialogOpensByRouteAndCloses() throws Exception {
        Activity dialog = openRoute("/dialog/screenshot/activity", "screenshot_share_url", "/sdcard/Pictures/Screenshots/s.png");
        assertNotNull(dialog.findViewById(R.id.wechat_container));
        // A tap on the outer container closes the dialog.
        dialog.findViewById(R.id.dialog_container).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void splashAdShowsForItsDurationAndClosesAtOnceWithoutAnAd() throws Exception {
        AppServer.start();
        // Serves a file as the ad image and publishes an ad of duration 2 pointing at it.
        PushEndpoints.putAd(FileEndpoints.put("ad.png", "image/png", new byte[]{1}), "SHOPLOGIN", "{}", 2);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent(app, AdActivity.class)).setup().get();
        assertNotNull(ad.findViewById(R.id.img_full_view));
        // After about 0.8 s the ad is still up; after about 3.3 s in all, past its duration, it
        // has finished.
        settle(800);
        assertFalse(ad.isFinishing());
        settle(2500);
        assertTrue(ad.isFinishing());

        // With the ad removed from server state, the next splash finds none and must finish within
        // the first 800 ms.
        AppServer.get().state.remove("ad");
        AdActivity none = Robolectric.buildActivity(AdActivity.class, new Intent(app, AdActivity.class)).setup().get();
        settle(800);
        assertTrue(none.isFinishing());
    }

    @Test
    public void messageCenterOpensByRouteAndShowsTheNoticeForTheUsersLevel() throws Exception {
        AppServer.start();
        // The uid 42 matches the last argument given to putMessageCenter, so this user is the one
        // the second notice is for.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("uid", "42").commit();
        PushEndpoints.putMessageCenter("普通会员公告", "VIP公告", new String[]{"客服消息", "系统通知"}, "官方客服 9:00-18:00", "42");
        Activity center = openRoute("/message_center/", "from", "home");
        settle(500);
        // The second notice text is shown, and one row appears per entry of the two-element array.
        assertEquals("VIP公告", ((TextView) center.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) center.findViewById(R.id.ll_message_entries)).getChildCount());
    }

    @Test
    public void updateDialogOpensForAnUpgradeWithoutAnUpdateLog() throws Exception {
        // Only the version and continue flag are set and no update log is given, so the content
        // list must have no rows while the dialog stays open.
        UpdateVersionResponse.UpgradeInfo info = new UpdateVersionResponse.UpgradeInfo();
        info.setVersion("9.0.0");
        info.setContinue(true);
        UpdateVersionResponse.Data data = new UpdateVersionResponse.Data();
        data.setUpgradeInfo(info);
        UpdateVersionResponse response = new UpdateVersionResponse();
        response.setData(data);
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class,
                new Intent(app, UpdateDialogActivity.class).putExtra("update_data", response)).setup().get();
        assertFalse(dialog.isFinishing());
        assertEquals(0, ((android.view.ViewGroup) dialog.findViewById(R.id.ll_content)).getChildCount());
    }
}
