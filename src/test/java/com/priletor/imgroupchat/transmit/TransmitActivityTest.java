/*
 * Checks forwarding. Two groups are set up for "me", a message from u2 lands in g1, and the
 * selection is posted as a sticky ChatSelectEvent on the default EventBus before TransmitActivity
 * exists. The screen lists both conversations; tapping the second and confirming the dialog must
 * send the message into g2 as "me", finish the screen and open the chat for g2.
 */
package com.priletor.imgroupchat.transmit;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calravo.chuchutui.host.HostRunner;
import com.priletor.imgroupchat.GroupChatRoutes;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.helper.ChatSelectEvent;
import com.tencent.imsdk.StandInStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forward: the selected message goes to the picked recent chat, which then opens.
 */
@RunWith(HostRunner.class)
public class TransmitActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Twenty rounds of a 20 ms real sleep, each followed by running everything already due on the
     * main looper, without moving its clock.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void forwardsTheSelectedMessageToThePickedChatAndOpensIt() throws Exception {
        GroupChatRoutes.init();
        StandInStore.reset();
        StandInStore.get().setLoginUser("me");
        StandInStore.get().addGroup("g1", "培训一群", "me", "我");
        StandInStore.get().addGroup("g2", "培训二群", "me", "我");
        // g1's conversation is fetched only for the effect of the call; g2's is kept so its last
        // message can be read at the end.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "g1");
        TIMConversation g2 = TIMManager.getInstance().getConversation(TIMConversationType.Group, "g2");
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("明天九点培训");
        msg.addElement(text);
        StandInStore.get().receive(TIMConversationType.Group, "g1", "u2", msg);
        // Posted as sticky, so a subscriber that registers later still receives the selection.
        EventBus.getDefault().postSticky(new ChatSelectEvent(Collections.singletonList(msg)));

        TransmitActivity.start(app);
        settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        TransmitActivity screen = Robolectric.buildActivity(TransmitActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.rv_transmit);
        // Measure and layout give the list child views; before that, getChildAt returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is taken to be g2; the assertions below depend on that order.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick first opens a confirmation dialog; nothing is sent until its positive button is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.bb_confirm_positive).performClick();
        settle();

        // The forwarded copy is sent by the logged-in user, not by u2, the original sender.
        assertEquals("me", g2.getLastMsg().getSender());
        assertEquals("明天九点培训", ((TIMTextElem) g2.getLastMsg().getElement(0)).getText());
        assertTrue(screen.isFinishing());
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g2", chat.getStringExtra(IMChatActivity.IDENTIFY_KEY));
    }
}
