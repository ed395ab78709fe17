/*
 * Drives the order picker end to end under Robolectric, with a chat server started for user 1002
 * before each test and stopped after it. Orders are registered with the order endpoints first. The
 * dialog is then reached in one of two ways: through the chat screen's order button, or by showing
 * it directly on a bare activity. The first test follows a checked order from the dialog's list
 * into the presenter's message list and on to the peer that receives it. The second pages to a
 * status tab and shows that unchecking before commit sends nothing. Lists are measured and laid
 * out by hand so the RecyclerView creates clickable row views.
 */
package com.calravo.imlib.ui.business.order;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.chuchutui.im.ChuChuTuiChatActivity;
import com.calravo.chuchutui.im.ImScreensTest;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.ui.presenter.ChatPresenter;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.chat.ChatPeer;
import standin.chat.ChatServer;
import standin.server.ImOrderEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order picker of the customer chat: the chat's order button opens SendOrderDialogFragment,
 * whose first tab lists the user's orders from the server; the checked order is sent into the chat.
 */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class SendOrderDialogFragmentTest {

    /**
     * Chat server started in setUp and stopped in tearDown, so every test runs against a freshly
     * started one.
     */
    ChatServer server;

    @Before
    public void setUp() throws Exception {
        server = ImScreensTest.startChat("1002");
        // SoLoader is put into test mode before Fresco.initialize, so that Fresco's start does not
        // try to load native libraries on the JVM.
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        ImScreensTest.stopChat(server);
    }

    @Test
    public void pickedOrderIsSentIntoTheChat() throws Exception {
        // One order for user 1002 from shop 18270, the same id the chat is opened with below; its
        // order_sn and total_fee are what the sent message is checked for.
        ImOrderEndpoints.addOrder("1002", "{\"order_sn\":\"SN7001\",\"order_current_status\":2,\"total_fee\":\"59.90\","
                + "\"add_time\":\"2026-12-01 10:00\",\"order_info_url\":\"https://h5.shop.example/order/SN7001\","
                + "\"order_product_total_num\":1,\"shop_info\":{\"id\":\"18270\",\"chat_native\":\"18270\",\"service_type\":1},"
                + "\"product_list\":[{\"product_title\":\"保温杯\",\"product_img_url\":\"\",\"product_price\":\"59.90\","
                + "\"product_count\":1,\"sku_values\":\"蓝色\"}]}");
        Intent intent = ChuChuTuiChatActivity.createIntent(RuntimeEnvironment.getApplication(), "18270");
        // setup() runs the activity through create, start and resume, so its presenter exists and
        // the chat begins connecting.
        final ChuChuTuiChatActivity activity = Robolectric.buildActivity(ChuChuTuiChatActivity.class, intent).setup().get();
        final ChatPresenter presenter = (ChatPresenter) activity.getPresenter();
        // The service id arrives asynchronously; the peer below needs it as its address, so the
        // test must wait for it first.
        ImScreensTest.await("customer service assigned", new Callable<Boolean>() {
            public Boolean call() {
                return presenter.getServiceId() != null;
            }
        });
        // The peer plays the assigned service side and records every message the server delivers
        // to it in received.
        final ChatPeer peer = new ChatPeer(server, presenter.getServiceId());

        activity.findViewById(R.id.orderRichIcon).performClick();
        // Idling the main looper lets the click's fragment transaction commit, so the dialog can
        // be found under the tag "send_order".
        shadowOf(Looper.getMainLooper()).idle();
        SendOrderDialogFragment dialog = (SendOrderDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("send_order");
        final RecyclerView list = (RecyclerView) dialog.getDialog().findViewById(R.id.order_list_recycler_view);
        // Measuring at 480x800 and laying out on every poll makes the list bind rows as soon as
        // the server's orders arrive; the wait ends once more than one child view exists, and
        // child 0 is then taken as the order row.
        ImScreensTest.await("orders of the first tab", new Callable<Boolean>() {
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                return list.getChildCount() > 1;
            }
        });
        // Checks the order, then commits; the commit is what hands the checked order to the chat.
        list.getChildAt(0).findViewById(R.id.order_checkbox).performClick();
        dialog.getDialog().findViewById(R.id.tv_dialog_commit).performClick();

        // The last message reaching Status.SUCCESS means the server acknowledged it; the message
        // list is read on every poll because sending appends to it.
        ImScreensTest.await("ack", new Callable<Boolean>() {
            public Boolean call() {
                List<MessageContent> messages = presenter.getMessages();
                return !messages.isEmpty() && messages.get(messages.size() - 1).getSendStatus() == Status.SUCCESS;
            }
        });
        // The cast fails with ClassCastException if the last message is not an order message.
        OrderMessage sent = (OrderMessage) presenter.getMessages().get(presenter.getMessages().size() - 1);
        assertEquals("SN7001", sent.getOrderNumber());
        assertEquals("59.90", sent.getOrderPrice());
        // Delivery to the peer may come after the ack, so it is awaited separately; exactly one
        // received message is expected.
        ImScreensTest.await("delivery", new Callable<Boolean>() {
            public Boolean call() {
                return peer.received.size() == 1;
            }
        });
        // The delivered JSON carries the message under chatMsg, whose msgFormat must equal the
        // ORDER type's value and whose content must name the order number.
        JsonObject chat = peer.received.get(0).getAsJsonObject("chatMsg");
        assertEquals(Type.ORDER.getValue(), chat.get("msgFormat").getAsInt());
        assertTrue(chat.get("content").getAsString(), chat.get("content").getAsString().contains("SN7001"));
        // After commit the dialog is either still being removed or already detached, depending on
        // whether its transaction has run.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    /**
     * Builds a minimal order with a fixed total of 10.00 and no products, for shop 18270; for
     * example, order("SN-PAID", 2) gives an order with order_sn SN-PAID and order_current_status
     * 2.
     */
    static String order(String sn, int status) {
        return "{\"order_sn\":\"" + sn + "\",\"order_current_status\":" + status + ",\"total_fee\":\"10.00\","
                + "\"shop_info\":{\"id\":\"18270\",\"chat_native\":\"18270\"},\"product_list\":[]}";
    }

    @Test
    public void titleClickShowsThatStatusAndNothingCheckedSendsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stores uid 1003 in the file PreferenceManager's default preferences use (package name
        // plus "_preferences"); commit() writes synchronously, and the orders below are registered
        // under the same id.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("uid", "1003").commit();
        // One order with status 2 and one with status 3, so a status page can be checked to hold
        // only its own order.
        ImOrderEndpoints.addOrder("1003", order("SN-PAID", 2));
        ImOrderEndpoints.addOrder("1003", order("SN-SHIPPED", 3));
        // A plain FragmentActivity hosts the dialog directly, with no chat and no server
        // connection involved.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects each list the listener is handed; it stays empty if the listener is never
        // called.
        final List<List<OrderMessage>> picked = new ArrayList<>();
        SendOrderDialogFragment dialog = new SendOrderDialogFragment();
        dialog.setOnOrdersSelectedListener(new SendOrderDialogFragment.OnOrdersSelectedListener() {
            public void onOrdersSelected(List<OrderMessage> orderMessages) {
                picked.add(orderMessages);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "send_order");
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) dialog.getDialog().findViewById(R.id.order_list);
        MagicIndicator indicator = (MagicIndicator) dialog.getDialog().findViewById(R.id.magic_indicator);
        LinearLayout titles = indicator.getNavigator().getTitleContainer();
        // The indicator has five titles, and the first one starts selected.
        assertEquals(5, titles.getChildCount());
        assertTrue(titles.getChildAt(0).isSelected());

        // the second title (待发货, status 2) shows its page, which lists only the paid order
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(titles.getChildAt(1).isSelected() && !titles.getChildAt(0).isSelected());
        // Gets the fragment behind page 1 from the pager's adapter, so the test can reach its list
        // and its selection.
        final OrderListFragment page = (OrderListFragment) pager.getAdapter().instantiateItem(pager, 1);
        final RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.order_list_recycler_view);
        // The wait is on the adapter's item count, which reaches 2 once this page's orders are
        // loaded.
        ImScreensTest.await("orders of status 2", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("订单号：SN-PAID", ((TextView) list.getChildAt(0).findViewById(R.id.order_num)).getText().toString());

        // checking and unchecking leaves nothing selected: sending closes the dialog and sends nothing
        list.getChildAt(0).findViewById(R.id.order_checkbox).performClick();
        // The first click selects SN-PAID on the page, and the second click on the same checkbox
        // clears it again.
        assertEquals("SN-PAID", page.getSelectedOrder().getOrder_sn());
        list.getChildAt(0).findViewById(R.id.order_checkbox).performClick();
        dialog.getDialog().findViewById(R.id.tv_dialog_commit).performClick();
        // Idling lets the dismissal commit; after that, no fragment is left under the tag and the
        // listener has not been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picked.isEmpty());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("send_order") == null);
    }
}
