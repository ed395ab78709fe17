/*
 * Runs IMChatService in the test process against ChatServer: connect starts ChatServer and
 * AppServer, writes the user id into the preferences the client reads, registers the service's
 * binder with the shadow application and calls IMClient.connect, and login then waits for isLogin.
 * Tests drive LibHandler through client.getHandler() with Recorder callbacks and poll with await,
 * because the service does its work on other threads. tearDown silences the handler, stops the
 * server and clears the static instance fields of IMClient, ImManager and DatabaseManager, so each
 * test starts with fresh singletons.
 */
package com.calravo.imlib.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.db.DatabaseManager;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.service.IMChatService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.chat.ChatPeer;
import standin.chat.ChatServer;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM service as the app binds it (IMClient -> IMChatService -> LibHandler) against the chat
 * stand-in: login, sending, receiving, images, reconnect.
 */
// the IM screens and service need none of the app class's start-up
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class ImChatServiceTest {

    /**
     * The preferences file name that connect writes to and hands to AppSPKeyInfo together with the
     * key names.
     */
    static final String PREFS = "com.calravo.chuchutui_preferences";
    /**
     * Used both as the to_uid of outgoing messages and as the uid ChatPeer sends from, so both
     * directions land in one conversation.
     */
    static final String SERVICE_UID = "18270#1";

    ChatServer server;
    /**
     * Filled from the connect callback's onError, which may run on another thread, hence a
     * copy-on-write list.
     */
    final List<String> loginErrors = new CopyOnWriteArrayList<>();

    static void await(String what, Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of 50 ms looper time plus a 10 ms sleep: 20 seconds of looper clock and
        // at least 4 seconds of wall time before failing with the given name.
        for (int i = 0; i < 400; i++) {
            // advances the clock the IM worker thread's delayed posts run on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Binds the service as the system would and logs in as the given user. */
    IMClient connect(String uid) throws Exception {
        server = ChatServer.start();
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the uid and username are in place before the service and
        // client start reading them.
        app.getSharedPreferences(PREFS, 0).edit().putString("uid", uid).putString("username", "tester").commit();
        IMChatService service = Robolectric.buildService(IMChatService.class).create().get();
        // The binder from onBind is registered for the service's component, so the bind inside
        // IMClient.connect receives this very service instance.
        IBinder binder = service.onBind(new Intent(app, IMChatService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMChatService.class), binder);
        IMClient.getInstance().connect(app, new AppSPKeyInfo(PREFS, "uid", "username", "head_image_url"),
                new ResultCallback<String>() {
                    public void onSuccess(String result) {
                    }

                    public void onError(int returnCode, String errorMsg) {
                        loginErrors.add(returnCode + ":" + errorMsg);
                    }

                    public void onProgress(int progress) {
                    }
                });
        return IMClient.getInstance();
    }

    IMClient login() throws Exception {
        final IMClient client = connect("1001");
        await("login", new Callable<Boolean>() {
            public Boolean call() {
                return client.isLogin();
            }
        });
        return client;
    }

    static Message outgoing(MessageContent content) {
        Message message = new Message();
        message.setFrom_uid("1001");
        message.setTo_uid(SERVICE_UID);
        message.setContent(content.createContent());
        message.setCreate_time(System.currentTimeMillis());
        return message;
    }

    /**
     * Records each callback as a short string so tests can wait for a given code, error or update
     * type; copy-on-write because the calls arrive from other threads.
     */
    static class Recorder extends IOperationCallback.Stub {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onCode(int code) {
            events.add("code " + code);
        }

        public void onError(int errorCode, String errorInfo) {
            events.add("error " + errorCode);
        }

        public void onSuccess() {
            events.add("success");
        }

        public void onUpdate(int type, long value, boolean flag, float progress, double size, String info) {
            // Only the type is kept; tests wait for "update 2" as the sign that a sent message was
            // acknowledged.
            events.add("update " + type);
        }
    }

    @After
    public void tearDown() throws Exception {
        // The handler is null when no test got as far as binding, hence the check; it is silenced
        // before the server is stopped.
        if (IMClient.getInstance().getHandler() != null) {
            IMClient.getInstance().getHandler().setSilent(true);
        }
        if (server != null) {
            server.stop();
        }
        // Resets each singleton by reflection; each class must declare a static field named
        // instance, or getDeclaredField throws and the teardown fails.
        for (Class<?> c : new Class<?>[]{IMClient.class, ImManager.class, DatabaseManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void missingImageFileFailsTheSend() throws Exception {
        IMClient client = login();
        final Recorder callback = new Recorder();
        // The file URI points at no file, so the send must fail with error 8011 and the stored
        // copy must be marked FAIL.
        client.getHandler().sendMessage(outgoing(ImageMessage.obtain("file:///no/such/photo.jpg")), callback);
        await("failure", new Callable<Boolean>() {
            public Boolean call() {
                return callback.events.contains("error 8011");
            }
        });
        // Only one message exists in this conversation, so index 0 is the failed send.
        Message stored = client.getHandler().loadMessages(SERVICE_UID, 0, 20).get(0);
        assertEquals(Status.FAIL.getValue(), stored.getSend_status());
    }

    @Test
    public void resentMessageIsMarkedSentByItsAck() throws Exception {
        IMClient client = login();
        final Recorder first = new Recorder();
        client.getHandler().sendMessage(outgoing(TextMessage.obtain("你好")), first);
        await("ack", new Callable<Boolean>() {
            public Boolean call() {
                return first.events.contains("update 2");
            }
        });
        Message resend = outgoing(TextMessage.obtain("你好"));
        // The resend carries the stored message's id, so the final check reads that message's
        // status after the second ack rather than a new message's.
        resend.setId(client.getHandler().loadMessages(SERVICE_UID, 0, 20).get(0).getId());
        final Recorder again = new Recorder();
        client.getHandler().sendMessage(resend, again);
        await("second ack", new Callable<Boolean>() {
            public Boolean call() {
                return again.events.contains("update 2");
            }
        });
        Message stored = client.getHandler().loadMessages(SERVICE_UID, 0, 20).get(0);
        assertEquals(Status.SUCCESS.getValue(), stored.getSend_status());
    }

    @Test
    public void unreadCountCountsOnlyReceivedMessages() throws Exception {
        final IMClient client = login();
        final Recorder callback = new Recorder();
        client.getHandler().sendMessage(outgoing(TextMessage.obtain("你好")), callback);
        await("ack", new Callable<Boolean>() {
            public Boolean call() {
                return callback.events.contains("update 2");
            }
        });
        // ChatPeer sends as SERVICE_UID to user 1001 through the same server, so the two texts
        // arrive as incoming messages in that conversation.
        ChatPeer peer = new ChatPeer(server, SERVICE_UID);
        peer.sendChat("1001", Type.TXT.getValue(), TextMessage.obtain("在吗").createContent());
        peer.sendChat("1001", Type.TXT.getValue(), TextMessage.obtain("请讲").createContent());
        await("received", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Conversation conversation = client.getHandler().getConversation(SERVICE_UID);
                // Waits until the later text is the conversation's latest message, so both
                // incoming texts are stored before counting.
                return conversation != null && String.valueOf(conversation.getLatest_message()).contains("请讲");
            }
        });
        // The conversation holds three messages, but the one this client sent is not unread, so
        // the count is 2.
        assertEquals(2, client.getHandler().getUnreadCount());
    }

    @Test
    public void loginWithoutUserIsRefused() throws Exception {
        // An empty uid is written to the preferences, so login is refused with 8004 while the
        // handler is still created.
        final IMClient client = connect("");
        await("refusal", new Callable<Boolean>() {
            public Boolean call() {
                return !loginErrors.isEmpty();
            }
        });
        assertEquals("8004:login refused: no user id", loginErrors.get(0));
        assertTrue(!client.isLogin());
        assertNotNull(client.getHandler());
    }

    @Test
    public void screenOffAlarmDisconnectsOnlyInTheBackground() throws Exception {
        final IMClient client = login();
        Application app = RuntimeEnvironment.getApplication();
        // the monitor receiver is registered in the manifest for screen off
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Screen off must schedule an alarm and set the client's alarm flag; the alarm's saved
        // intent is read back so the test can fire it by hand.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(client.isAlarmSet());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // while the app is in front the alarm leaves the connection alone
        app.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isLogin());
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look as if it is not in front, so the same alarm
        // intent now disconnects.
        shadowOf(activityManager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        app.sendBroadcast(fired);
        await("disconnect", new Callable<Boolean>() {
            public Boolean call() {
                return !server.isOnline("1001");
            }
        });
        // After the disconnect the alarm flag is cleared as well, so all three states change
        // together.
        assertTrue(!client.isLogin() && client.isDisconnected() && !client.isAlarmSet());
    }
}
