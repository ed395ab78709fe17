/*
 * Checks the floating chat service. It is started with a group identify and a conversation type,
 * and it must add exactly one view to the window manager. It must play voice messages only from
 * its own conversation; the test reads what it plays from the private chatManager field. A tap on
 * the bubble must start IMChatActivity for the same group and stop the service.
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.calravo.chuchutui.host.HostRunner;
import com.priletor.imgroupchat.GroupChatRoutes;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.manager.ChatManager;
import com.tencent.imsdk.StandInStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Floating chat: with the chat closed the bubble is up and plays the group's voice messages;
 * a tap reopens the chat.
 */
@RunWith(HostRunner.class)
public class MinimizeChatServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the service's private field by reflection; if the field is renamed, getDeclaredField
     * throws NoSuchFieldException.
     */
    private static ChatManager chatManager(MinimizeChatService service) throws Exception {
        Field f = MinimizeChatService.class.getDeclaredField("chatManager");
        f.setAccessible(true);
        return (ChatManager) f.get(service);
    }

    private static TIMMessage voice(String path) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(2);
        msg.addElement(elem);
        return msg;
    }

    @Test
    public void voiceOfTheGroupPlaysInTheBubbleAndATapReopensTheChat() throws Exception {
        GroupChatRoutes.init();
        StandInStore.reset();
        StandInStore.get().setLoginUser("me");
        StandInStore.get().addGroup("g1", "培训一群", "me", "我", "u2", "小王");
        String path = new File(app.getCacheDir(), "v.amr").getAbsolutePath();
        // ShadowMediaPlayer needs MediaInfo registered for a data source before it can play it;
        // here that is 2000 ms of duration and 0 ms of preparation delay for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));

        ServiceController<MinimizeChatService> controller = Robolectric.buildService(MinimizeChatService.class,
                new Intent().putExtra("identify", "g1").putExtra("conversation_type", TIMConversationType.Group));
        // create then startCommand with flags 0 and startId 1 runs onStartCommand with the intent
        // given to buildService.
        MinimizeChatService service = controller.create().startCommand(0, 1).get();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        assertEquals(1, views.size());

        // Same sender and same kind of voice, but conversation "other", so nothing may play.
        StandInStore.get().receive(TIMConversationType.Group, "other", "u2", voice(path));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chatManager(service).getPlaying());
        StandInStore.get().receive(TIMConversationType.Group, "g1", "u2", voice(path));
        shadowOf(Looper.getMainLooper()).idle();
        // The identical message in g1 must start playback, recorded as the manager's playing item.
        assertNotNull(chatManager(service).getPlaying());

        views.get(0).performClick();
        // Real time passes between idles, about 400 ms in all, so work the click starts off the
        // main thread can post back before the checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra(IMChatActivity.IDENTIFY_KEY));
        // Opening the chat also stops the service itself, which shows up as a stopped service on
        // the application.
        assertEquals(MinimizeChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // destroy runs the service's onDestroy inside the test, after all assertions.
        controller.destroy();
    }
}
