/*
 * Drives the customer chat screens end to end against a local ChatServer and AppServer. setUp logs
 * user 1001 in: it starts both servers, saves the uid and registers the IM service's binder for
 * bindService. tearDown silences the IM handler, stops the chat server and nulls the IM
 * singletons. Each test opens a screen, drives it through its views or presenter, and polls with
 * await while advancing the main looper, since sending, acknowledgement and delivery happen on
 * other threads. ChatPeer logs in as SERVICE_UID to send to the customer and record what reaches
 * it.
 */
package com.calravo.chuchutui.im;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.host.HostRunner;
import com.calravo.imlib.core.IMClient;
import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.db.DatabaseManager;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.service.IMChatService;
import com.calravo.imlib.ui.bean.NativeInfo;
import com.calravo.imlib.ui.presenter.ChatPresenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.chat.ChatPeer;
import standin.chat.ChatServer;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer chat screens against the chat and HTTP stand-ins: the conversation list logs in,
 * the chat screen (shop 18270, served by "18270#1") sends and receives text, images and orders, and
 * reconnects after a lost connection.
 */
// the IM screens and service need none of the app class's start-up
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {

    /**
     * openChat waits until the presenter's service id equals this, and each ChatPeer connects
     * under it to receive what the customer sends.
     */
    static final String SERVICE_UID = "18270#1";

    ChatServer server;

    /**
     * Up to 400 rounds, each giving 50 ms of looper time and a 10 ms sleep: 20 s of looper time
     * and at least 4 s of real time before an AssertionError names what was awaited. The condition
     * is checked only after an advance, so even one that is already true costs one round.
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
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

    /** Starts the chat server and the app's IM service for this user; stopChat ends both. */
    public static ChatServer startChat(String uid) throws Exception {
        ChatServer server = ChatServer.start();
        AppServer.start();
        // Only HostRunner's startAfresh clears FileProvider's roots, and this class runs under the
        // plain Robolectric runner, so it is done here.
        HostRunner.forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // The uid and username are committed synchronously to the default preferences before the
        // service is created, so the service logs in as this user.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("uid", uid).putString("username", "tester").commit();
        // the system's side of bindService: the service is created and hands out its binder
        IMChatService service = Robolectric.buildService(IMChatService.class).create().get();
        // onBind is called by hand with an intent for the service. Registering the binder means a
        // later bindService for that component receives it directly.
        IBinder binder = service.onBind(new Intent(app, IMChatService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMChatService.class), binder);
        return server;
    }

    public static void stopChat(ChatServer server) throws Exception {
        // The client may have no handler yet, for example if nothing was ever bound, so the call
        // is guarded.
        if (IMClient.getInstance().getHandler() != null) {
            IMClient.getInstance().getHandler().setSilent(true);
        }
        server.stop();
        // Nulling each static "instance" field makes the next test's getInstance build fresh
        // objects, so no connection or database carries over.
        for (Class<?> c : new Class<?>[]{IMClient.class, ImManager.class, DatabaseManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = startChat("1001");
    }

    @After
    public void tearDown() throws Exception {
        stopChat(server);
    }

    /**
     * Returns only after the server has assigned SERVICE_UID to shop "18270", so sends made after
     * this have a recipient.
     */
    ChuChuTuiChatActivity openChat() throws Exception {
        Intent intent = ChuChuTuiChatActivity.createIntent(RuntimeEnvironment.getApplication(), "18270");
        final ChuChuTuiChatActivity activity = Robolectric.buildActivity(ChuChuTuiChatActivity.class, intent).setup().get();
        await("customer service assigned", new Callable<Boolean>() {
            public Boolean call() {
                return SERVICE_UID.equals(presenter(activity).getServiceId());
            }
        });
        return activity;
    }

    static ChatPresenter presenter(ChuChuTuiChatActivity activity) {
        return (ChatPresenter) activity.getPresenter();
    }

    /**
     * Checks the newest message only; an empty list counts as not yet sent.
     */
    static Callable<Boolean> lastSent(final ChuChuTuiChatActivity activity, final Status status) {
        return new Callable<Boolean>() {
            public Boolean call() {
                List<MessageContent> messages = presenter(activity).getMessages();
                return !messages.isEmpty() && messages.get(messages.size() - 1).getSendStatus() == status;
            }
        };
    }

    @Test
    public void conversationListBindsTheServiceAndLogsIn() throws Exception {
        final Activity activity = Robolectric.buildActivity(ChuChuTuiConversationActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.swipeMenuListView);
        // after login the stored conversations load, under the product-consult, VIP and shop header
        await("login and list", new Callable<Boolean>() {
            public Boolean call() {
                // Both the login and the single header row must be present; the header only
                // appears once loading has finished.
                return server.isOnline("1001") && list.getHeaderViewsCount() == 1;
            }
        });
        // connect_state stays hidden while the connection is up;
        // lostConnectionShowsStateAndReconnects shows it appearing and hiding again.
        assertEquals(View.GONE, activity.findViewById(R.id.connect_state).getVisibility());
        activity.findViewById(R.id.product_consult_rl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChuChuTuiChatActivity.class.getName(), next.getComponent().getClassName());
        // The product-consult header opens the chat with a query that names shop 18270.
        assertTrue(next.getStringExtra("query").contains("18270"));
    }

    @Test
    public void conversationRowContinuesTheChat() throws Exception {
        // the conversation rows show Fresco images
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        ChuChuTuiChatActivity first = openChat();
        ((EditText) first.findViewById(R.id.message_edit)).setText("你好");
        first.findViewById(R.id.btn_send_message).performClick();
        await("ack", lastSent(first, Status.SUCCESS));
        Activity list = Robolectric.buildActivity(ChuChuTuiConversationActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.swipeMenuListView);
        await("conversation row", new Callable<Boolean>() {
            public Boolean call() {
                // Two items: the header plus the single conversation created by the message above.
                return listView.getCount() == 2;
            }
        });
        // Position 1 is the first row after the header, which is the conversation with the service
        // account.
        listView.performItemClick(null, 1, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        final ChuChuTuiChatActivity again = Robolectric.buildActivity(ChuChuTuiChatActivity.class, next).setup().get();
        await("service assigned", new Callable<Boolean>() {
            public Boolean call() {
                return presenter(again).getServiceId() != null;
            }
        });
        assertEquals(SERVICE_UID, presenter(again).getServiceId());
        // The reopened chat loads the stored message from the local database rather than from the
        // server.
        assertEquals("你好", ((TextMessage) presenter(again).getMessages().get(0)).getText());
    }

    @Test
    public void sentTextIsStoredShownAndAcknowledged() throws Exception {
        final ChuChuTuiChatActivity activity = openChat();
        final ChatPeer peer = new ChatPeer(server, SERVICE_UID);
        ((EditText) activity.findViewById(R.id.message_edit)).setText("  你好  ");
        activity.findViewById(R.id.btn_send_message).performClick();
        await("ack", lastSent(activity, Status.SUCCESS));
        MessageContent sent = presenter(activity).getMessages().get(0);
        assertEquals("你好", ((TextMessage) sent).getText());
        assertEquals("", ((EditText) activity.findViewById(R.id.message_edit)).getText().toString());
        // The message is also in the local store under the service account's conversation (offset
        // 0, up to 20 messages).
        assertEquals(1, IMClient.getInstance().getHandler().loadMessages(SERVICE_UID, 0, 20).size());
        await("delivery", new Callable<Boolean>() {
            public Boolean call() {
                return peer.received.size() == 1;
            }
        });
    }

    @Test
    public void messageFromAnotherConnectionShowsUp() throws Exception {
        final ChuChuTuiChatActivity activity = openChat();
        ChatPeer peer = new ChatPeer(server, SERVICE_UID);
        // The peer sends a text-format message to user 1001; it must show up as received and be
        // stored exactly once.
        peer.sendChat("1001", Type.TXT.getValue(), TextMessage.obtain("在吗").createContent());
        await("message", new Callable<Boolean>() {
            public Boolean call() {
                return presenter(activity).getMessages().size() == 1;
            }
        });
        MessageContent received = presenter(activity).getMessages().get(0);
        assertEquals(Direction.RECEIVE, received.getDirection());
        assertEquals("在吗", ((TextMessage) received).getText());
        assertEquals(1, IMClient.getInstance().getHandler().getMessageCount(SERVICE_UID));
    }

    @Test
    public void pickedImageIsUploadedAndSent() throws Exception {
        final ChuChuTuiChatActivity activity = openChat();
        final ChatPeer peer = new ChatPeer(server, SERVICE_UID);
        // A small file in the cache directory plays the picked gallery image.
        File image = new File(activity.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        activity.findViewById(R.id.imageRichIcon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's answer is a file URI; the screen has to upload that file before it sends
        // the message.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        await("image delivery", new Callable<Boolean>() {
            public Boolean call() {
                return peer.received.size() == 1;
            }
        });
        JsonObject chat = peer.received.get(0).getAsJsonObject("chatMsg");
        assertEquals(Type.IMAGE.getValue(), chat.get("msgFormat").getAsInt());
        String url = chat.get("url").getAsString();
        // The message's url must point under AppServer's /files/, which shows the image was
        // uploaded first. The JSON content's remoteUrl must hold the same address.
        assertTrue(url, url.startsWith(AppServer.get().url() + "/files/"));
        JsonObject content = new JsonParser().parse(chat.get("content").getAsString()).getAsJsonObject();
        assertEquals(url, content.get("remoteUrl").getAsString());
        await("ack", lastSent(activity, Status.SUCCESS));
    }

    @Test
    public void cameraPhotoIsUploadedAndSent() throws Exception {
        final ChuChuTuiChatActivity activity = openChat();
        final ChatPeer peer = new ChatPeer(server, SERVICE_UID);
        // without CAMERA the camera icon asks for it: denied, the chat stays with a toast; granted, the camera opens
        for (boolean granted : new boolean[]{false, true}) {
            activity.findViewById(R.id.cameraRichIcon).performClick();
            assertEquals(Manifest.permission.CAMERA, HostRunner.answerPermissionRequest(activity, granted)[0]);
        }
        assertEquals("请在应用管理中打开“相机”访问权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The camera is handed a content URI rather than a file path, so the photo is written
        // through the content resolver.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // the camera app writes the photo through the URI it was handed
        OutputStream out = activity.getContentResolver().openOutputStream(output);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6});
        out.close();
        // The camera result carries no data intent; the photo reaches the screen only through the
        // URI it handed out.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        await("image delivery", new Callable<Boolean>() {
            public Boolean call() {
                return peer.received.size() == 1;
            }
        });
        assertEquals(Type.IMAGE.getValue(), peer.received.get(0).getAsJsonObject("chatMsg").get("msgFormat").getAsInt());
        await("ack", lastSent(activity, Status.SUCCESS));
    }

    @Test
    public void pickedOrderGoesIntoTheChat() throws Exception {
        final ChuChuTuiChatActivity activity = openChat();
        final ChatPeer peer = new ChatPeer(server, SERVICE_UID);
        // what the order dialog hands its listener (SendOrderDialogFragment.buildOrderMessage)
        NativeInfo info = new NativeInfo();
        info.setOrderSn("SN20261214");
        info.setProductPrice("99.00");
        OrderMessage order = OrderMessage.obtain("订单咨询");
        order.setDisplayType(1);
        order.setOrderNumber(info.getOrderSn());
        order.setOrderPrice(info.getProductPrice());
        order.setNativeInfo(info);
        presenter(activity).sendOrderMessages(Collections.singletonList(order));
        await("ack", lastSent(activity, Status.SUCCESS));
        // The first stored message has to stay an OrderMessage, not be turned into text.
        assertTrue(presenter(activity).getMessages().get(0) instanceof OrderMessage);
        await("delivery", new Callable<Boolean>() {
            public Boolean call() {
                return peer.received.size() == 1;
            }
        });
        assertEquals(Type.ORDER.getValue(), peer.received.get(0).getAsJsonObject("chatMsg").get("msgFormat").getAsInt());
    }

    @Test
    public void lostConnectionShowsStateAndReconnects() throws Exception {
        final ChuChuTuiChatActivity activity = openChat();
        final TextView state = (TextView) activity.findViewById(R.id.connect_state);
        // Closing every connection on the server side triggers the client's disconnect handling.
        server.dropConnections();
        await("disconnect shown", new Callable<Boolean>() {
            public Boolean call() {
                return state.getVisibility() == View.VISIBLE;
            }
        });
        await("second login", new Callable<Boolean>() {
            public Boolean call() {
                // Two logins in total means exactly one reconnect. The state view must be hidden
                // again once the user is back online.
                return server.logins.size() == 2 && server.isOnline("1001") && state.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void messageDialogBottomLineClosesIt() throws Exception {
        ChuChuTuiChatActivity activity = openChat();
        // The message dialog's bottom line has to dismiss it when clicked.
        activity.showMessageDialog("会话已结束", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bottom_msg).performClick();
        assertFalse(dialog.isShowing());
    }
}
