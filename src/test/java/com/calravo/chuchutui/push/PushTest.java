/*
 * Sends Xiaomi push broadcasts to the app's PushMessageReceiver subclass and checks the result. A
 * JSON pass-through payload posts a notification. Delivering the same message again with notified
 * set, or firing the notification's content intent, starts a screen carrying template, query,
 * back_template and is_from_push, and a BaseActivity opened with those extras starts the
 * back_template screen on back. A payload that is not JSON posts nothing, and its click opens
 * MainActivity. A register command with result code 0 saves its token and a failing one leaves it,
 * while a subscribed topic reaches PushManager's callback and topic list.
 */
package com.calravo.chuchutui.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calravo.chuchutui.config.ShareStorage;
import com.calravo.chuchutui.main.MainActivity;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests share the application and AppManager preferences; the two message tests save token t1
 * first.
 */
@RunWith(HostRunner.class)
public class PushTest {

    /** A screen of the app's base class (the push-back rule lives there), without injection. */
    public static class PushOpenedScreen extends BaseActivity<BasePresenter> {
        @Override
        public boolean shouldInject() {
            return false;
        }
    }

    private static void deliver(Application app, String action, String key, java.io.Serializable message) {
        // as the push SDK does: a broadcast to the app's PushMessageReceiver subclass
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passThroughMessageIsNotifiedAndItsClickOpensTheTemplateAndBackLeadsToBackTemplate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().getSharedPreferences().putString("token", "t1");
        // The content is a JSON object whose query and back_query fields are themselves JSON
        // strings.
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"title\":\"新消息\",\"description\":\"去看看\",\"template\":\"SHOPLOGIN\",\"query\":\"{\\\"a\\\":1}\","
                + "\"back_template\":\"HOME\",\"back_query\":\"{}\"}");
        deliver(app, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "message", message);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, titled from the payload's title field.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新消息", notification.extras.getString(Notification.EXTRA_TITLE));

        // the user taps it: the SDK reports the click of the same payload
        message.setNotified(true);
        deliver(app, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "message", message);
        // The started intent carries the payload's template, query and back_template, plus
        // is_from_push set to true.
        Intent opened = HostRunner.nextStarted(app);
        assertNotNull(opened);
        assertEquals("SHOPLOGIN", opened.getStringExtra("template"));
        assertEquals("{\"a\":1}", opened.getStringExtra("query"));
        assertEquals("HOME", opened.getStringExtra("back_template"));
        assertTrue(opened.getBooleanExtra("is_from_push", false));

        // tapping the notification posted for the pass-through message does the same
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The content intent leads to the same component as the click path.
        assertEquals(opened.getComponent(), HostRunner.nextStarted(app).getComponent());

        // back on a screen opened with these extras leads to back_template's screen
        Activity screen = Robolectric.buildActivity(PushOpenedScreen.class, new Intent().putExtras(opened.getExtras()))
                .setup().get();
        // On back, an intent whose template is back_template HOME is started, and the screen
        // finishes.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = HostRunner.nextStarted(app);
        assertNotNull(back);
        assertEquals("HOME", back.getStringExtra("template"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payloadThatIsNotJsonIsNotNotifiedAndItsClickOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().getSharedPreferences().putString("token", "t1");
        MiPushMessage message = new MiPushMessage();
        // Plain text with a colon is not JSON: no notification is posted, yet the click still
        // opens MainActivity.
        message.setContent("新消息:去看看");
        deliver(app, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "message", message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        message.setNotified(true);
        deliver(app, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "message", message);
        assertEquals(MainActivity.class.getName(), HostRunner.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void registerResultSavesThePushTokenAndTopicResultsReachThePushManagerCallback() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("uid", "42").commit();
        // A register command with result code 0 and reg-1 as its argument saves reg-1 as the push
        // token.
        deliver(app, PushMessageReceiver.ACTION_ERROR, "command_message",
                new MiPushCommandMessage("register", Arrays.asList("reg-1"), 0L, null));
        assertEquals("reg-1", ShareStorage.getPushToken(app));

        final AtomicInteger successes = new AtomicInteger();
        // The callback counts onSuccess calls. onFailure does nothing, so a failure shows up as a
        // count of 0.
        PushManager.getInstance().registerCallback(new PushManager.PushCallback() {
            @Override
            public void onSuccess() {
                successes.incrementAndGet();
            }

            @Override
            public void onFailure(long resultCode, String reason) {
            }
        });
        // After idle, subscribeTopic has reported success once, and getTopics lists exactly the
        // subscribed topic.
        PushManager.getInstance().subscribeTopic("micshop_7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, successes.get());
        assertEquals(Arrays.asList("micshop_7"), PushManager.getInstance().getTopics());

        // failed register: the saved token stays
        deliver(app, PushMessageReceiver.ACTION_ERROR, "command_message",
                new MiPushCommandMessage("register", Arrays.asList("reg-2"), 70000001L, "fail"));
        assertEquals("reg-1", ShareStorage.getPushToken(app));
    }
}
